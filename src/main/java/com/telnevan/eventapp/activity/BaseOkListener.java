/*
 * Finishes the held activity when any button of the error dialog is pressed, which closes the
 * screen behind the dialog.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * Close activity.
 */
class BaseOkListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    BaseOkListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
