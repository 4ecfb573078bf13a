/*
 * Finishes the base activity when its error dialog is cancelled, so dismissing an error also
 * closes the screen.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * Close activity.
 */
class BaseCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    BaseCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
