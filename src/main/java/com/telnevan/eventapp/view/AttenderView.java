package com.telnevan.eventapp.view;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * Screen that lists an event's attendees.
 */
public interface AttenderView {

    void onAttendersLoaded(List attenders);

    void onAttenderError(VolleyError error);
}
