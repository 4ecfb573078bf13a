/*
 * Loads the event list for one user and hands it to the view. The presenter is its own Volley
 * success and error listener: loadEvent queues an EventListRequest tagged with EventActivity's
 * class name, then onResponse passes the list unchanged to onEventsLoaded and onErrorResponse
 * passes the error to onEventError.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.activity.EventActivity;
import com.telnevan.eventapp.api.EventListRequest;
import com.telnevan.eventapp.view.EventView;

import java.util.List;

public class EventPresenter implements Response.Listener<List>, Response.ErrorListener {
    private EventView view;

    public EventPresenter(EventView view) {
        this.view = view;
    }

    public void loadEvent(int userId) {
        EventListRequest request = new EventListRequest(userId, this, this);
        EventAppApplication.getInstance().addToRequestQueue(request, EventActivity.class.getName());
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        view.onEventError(volleyError);
    }

    @Override
    public void onResponse(List response) {
        showEvents(response);
    }

    public void showEvents(List eventResponse) {
        view.onEventsLoaded(eventResponse);
    }
}
