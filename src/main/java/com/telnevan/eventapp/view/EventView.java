package com.telnevan.eventapp.view;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * Home screen that shows the user's events.
 */
public interface EventView {

    void onEventsLoaded(List events);

    void onEventError(VolleyError error);
}
