/*
 * Closes the speaker screen when its dialog is cancelled, using the activity reference passed in
 * at construction.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * destroy the activity.
 */
class SpeakerCancelListener implements DialogInterface.OnCancelListener {
    final SpeakerActivity activity;

    SpeakerCancelListener(SpeakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
