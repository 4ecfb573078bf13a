/*
 * Closes the event screen when its dialog is cancelled, using the activity reference passed in at
 * construction.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * Close the activity.
 */
class EventCancelListener implements DialogInterface.OnCancelListener {
    final EventActivity activity;

    EventCancelListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
