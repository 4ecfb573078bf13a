/*
 * Handles an event dialog button. With finishOnClick set it closes the event screen, and otherwise
 * it reloads the event in place, so one class serves both close and retry buttons.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * Close or reload the activity.
 */
class EventClickListener implements DialogInterface.OnClickListener {
    final boolean finishOnClick;
    final EventActivity activity;

    EventClickListener(EventActivity activity, boolean finishOnClick) {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (finishOnClick) {
            activity.finish();
        } else {
            activity.loadEvent();
        }
    }
}
