/*
 * Loads the attendee list for one event and hands it to the view. The presenter is its own Volley
 * success and error listener: loadAttender queues an AttendeeListRequest tagged with
 * AttenderActivity's class name, then onResponse passes the list unchanged to onAttendersLoaded
 * and onErrorResponse passes the error to onAttenderError.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.activity.AttenderActivity;
import com.telnevan.eventapp.api.AttendeeListRequest;
import com.telnevan.eventapp.view.AttenderView;

import java.util.List;

public class AttenderPresenter implements Response.Listener<List>, Response.ErrorListener {
    private AttenderView view;

    public AttenderPresenter(AttenderView view) {
        this.view = view;
    }

    public void loadAttender(int eventId) {
        AttendeeListRequest request = new AttendeeListRequest(eventId, this, this);
        EventAppApplication.getInstance().addToRequestQueue(request, AttenderActivity.class.getName());
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        view.onAttenderError(volleyError);
    }

    @Override
    public void onResponse(List response) {
        showAttenders(response);
    }

    public void showAttenders(List result) {
        view.onAttendersLoaded(result);
    }
}
