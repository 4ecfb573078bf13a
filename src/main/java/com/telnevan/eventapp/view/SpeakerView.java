package com.telnevan.eventapp.view;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * Screen that lists the speakers.
 */
public interface SpeakerView {

    void onSpeakersLoaded(List speakers);

    void onSpeakerError(VolleyError error);
}
