/*
 * Retry handler for the speaker screen's dialogs. A click asks the activity's presenter to load
 * the speakers again and leaves the screen open.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * Reload the activity.
 */
class SpeakerRetryClickListener implements DialogInterface.OnClickListener {
    final SpeakerActivity activity;

    SpeakerRetryClickListener(SpeakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.loadSpeakers();
    }
}
