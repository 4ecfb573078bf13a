/*
 * Shows a remote photo carousel page in a WebView. A loading dialog is opened before the page
 * request, and a PhotoWebViewClient is given this activity and an alert dialog.
 */
package com.telnevan.eventapp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telnevan.eventapp.R;

/**
 * Photo Gallery Activity
 */
public class PhotoGalleryActivity extends BaseActivity {
    private WebView webView = null;
    ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);

        setTitle("Photo Gallery");
        webView = (WebView) findViewById(R.id.webview);

        // Clearing the cache and using LOAD_NO_CACHE makes each visit fetch the page again instead
        // of showing a stored copy.
        webView.clearCache(true);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        final AlertDialog alert = new AlertDialog.Builder(this).create();

        // The dialog is opened before loadUrl. Its field is package-visible, unlike webView.
        loadingDialog = ProgressDialog.show(this, "", "Loading...");
        webView.setWebViewClient(new PhotoWebViewClient(this, alert));
        webView.loadUrl("https://events.example/InvestorDay/Carousel.html");
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}
