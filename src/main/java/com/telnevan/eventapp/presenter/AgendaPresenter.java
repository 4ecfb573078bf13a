/*
 * Starts the two agenda network calls and routes their replies through four callback objects, each
 * of which holds this presenter and calls its view. loadAgenda sends an AgendaListRequest whose
 * success path sorts the sessions by rank before onAgendaLoaded, with failures going to
 * onAgendaError. savePreferences sends a SavePreferencesRequest answered by onPreferencesSaved or
 * onSessionError. Both requests go onto the application's shared request queue tagged with
 * AgendaActivity's class name.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.activity.AgendaActivity;
import com.telnevan.eventapp.api.AgendaListRequest;
import com.telnevan.eventapp.api.SavePreferencesRequest;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.view.AgendaView;

import java.util.List;

public class AgendaPresenter {
    /**
     * reference for agenda listener
     */
    Response.Listener<List<Session>> agendaListener = new SortedAgendaCallback(this);
    /**
     * reference for agenda error listener
     */
    Response.ErrorListener agendaErrorListener = new AgendaErrorCallback(this);
    /**
     * reference for session listener
     */
    Response.Listener<String> sessionListener = new AgendaStringCallback(this);
    /**
     * reference for session error listener
     */
    Response.ErrorListener sessionErrorListener = new SessionErrorCallback(this);

    /**
     * reference for agenda view
     */
    AgendaView view;

    public AgendaPresenter(AgendaView view) {
        this.view = view;
    }

    public void loadAgenda(int eventId, int userId) {
        AgendaListRequest request = new AgendaListRequest(eventId, userId, agendaListener, agendaErrorListener);
        EventAppApplication.getInstance().addToRequestQueue(request, AgendaActivity.class.getName());
    }

    public void savePreferences(int userId, int eventId, int agendaId, int timingMappingId) {
        SavePreferencesRequest request = new SavePreferencesRequest(userId, eventId, agendaId, timingMappingId, sessionListener, sessionErrorListener);
        EventAppApplication.getInstance().addToRequestQueue(request, AgendaActivity.class.getName());
    }

}
