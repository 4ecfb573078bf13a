/*
 * Retry handler for the resource screen's dialogs. A click reloads the resources instead of
 * closing the activity.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * Reload the activity.
 */
class RetryClickListener implements DialogInterface.OnClickListener {
    final ResourceActivity activity;

    RetryClickListener(ResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadResources();
    }
}
