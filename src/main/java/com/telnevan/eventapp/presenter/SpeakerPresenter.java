/*
 * Loads the speaker list and hands it to the view. The presenter is its own Volley success and
 * error listener: loadSpeakers queues a SpeakerListRequest tagged with SpeakerActivity's class
 * name, then onResponse passes the list unchanged to onSpeakersLoaded and onErrorResponse passes
 * the error to onSpeakerError.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.activity.SpeakerActivity;
import com.telnevan.eventapp.api.SpeakerListRequest;
import com.telnevan.eventapp.view.SpeakerView;

import java.util.List;

public class SpeakerPresenter implements Response.Listener<List>, Response.ErrorListener {
    SpeakerView view;

    public SpeakerPresenter(SpeakerView view) {
        this.view = view;
    }

    public void loadSpeakers() {
        SpeakerListRequest request = new SpeakerListRequest(this, this);
        EventAppApplication.getInstance().addToRequestQueue(request, SpeakerActivity.class.getName());
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        view.onSpeakerError(volleyError);
    }

    @Override
    public void onResponse(List response) {
        showSpeakers(response);
    }

    public void showSpeakers(List result) {
        view.onSpeakersLoaded(result);
    }
}
