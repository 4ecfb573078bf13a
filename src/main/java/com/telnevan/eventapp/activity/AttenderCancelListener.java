/*
 * Closes the attender screen when its dialog is cancelled, for example with the back key, by
 * calling finish on the held activity.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * destroy the activity.
 */
class AttenderCancelListener implements DialogInterface.OnCancelListener {
    final AttenderActivity activity;

    AttenderCancelListener(AttenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
