package com.telnevan.eventapp.view;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * Screen that shows an event's agenda and saves the user's time-slot choice.
 */
public interface AgendaView {

    void onAgendaLoaded(List sessions);

    void onAgendaError(VolleyError error);

    void onPreferencesSaved(String message);

    void onSessionError(VolleyError error);
}
