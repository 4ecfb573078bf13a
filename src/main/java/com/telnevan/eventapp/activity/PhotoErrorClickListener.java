/*
 * Serves as the OK button handler for the photo error dialog. The click does no work of its own,
 * so the dialog just goes through its default dismissal.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * Do nothing.
 */
class PhotoErrorClickListener implements DialogInterface.OnClickListener {
    final PhotoWebViewClient client;

    PhotoErrorClickListener(PhotoWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


    }
}
