/*
 * Drives the photo gallery web view. It closes the activity's loading dialog when a page finishes
 * loading. It reports a failed load both as a toast and in the dialog passed at construction. It
 * loads every clicked link in the same view instead of handing it to another app.
 */
package com.telnevan.eventapp.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Dismisses the loading dialog once the page finishes loading,
 * reports load errors and keeps link clicks inside the web view.
 */
class PhotoWebViewClient extends WebViewClient {
    final PhotoGalleryActivity activity;
    final AlertDialog dialog;

    PhotoWebViewClient(PhotoGalleryActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("Main", "Finished loading URL: " + url);


        // Checked first so that pages finishing after the loading dialog is already gone, such as
        // later link loads, skip the dismiss.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Log.e("Main", "Error: " + description);


        Toast.makeText(activity, "Oh no! " + description,
                Toast.LENGTH_SHORT).show();
        dialog.setTitle("Error");
        dialog.setMessage(description);
        dialog.setButton("OK", new PhotoErrorClickListener(this));
        dialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("Main", "Processing webview url click...");
        view.loadUrl(url);
        return true;
    }
}
