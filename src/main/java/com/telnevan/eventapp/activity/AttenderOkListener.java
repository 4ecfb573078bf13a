/*
 * Handles a click on a dialog button by asking the attender screen to load its attenders again,
 * which keeps the screen open.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * Reload the activity.
 */
class AttenderOkListener implements DialogInterface.OnClickListener {
    final AttenderActivity activity;

    AttenderOkListener(AttenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadAttenders();
    }
}
