/*
 * Closes the resource screen when its dialog is cancelled, using the activity reference passed in
 * at construction.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * Close the activity.
 */
class ResourceCancelListener implements DialogInterface.OnCancelListener {
    final ResourceActivity activity;

    ResourceCancelListener(ResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
