/*
 * Loads the speaker list through SpeakerPresenter as soon as the screen is created, and shows it
 * with a SpeakerAdapter that uses the application's shared image loader. The presenter answers
 * through onSpeakersLoaded or onSpeakerError, and an error opens a dialog with try-again and
 * cancel handlers. Pending requests under this class's name are cancelled both on back press and
 * in onDestroy.
 */
package com.telnevan.eventapp.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.a.SpeakerAdapter;
import com.telnevan.eventapp.presenter.SpeakerPresenter;
import com.telnevan.eventapp.view.SpeakerView;

import java.util.List;

/**
 * Speaker Activity
 */
public class SpeakerActivity extends BaseActivity implements SpeakerView {
    ListView speakerList;
    SpeakerPresenter presenter;

    @Override
    public void onSpeakerError(VolleyError error) {
        hideProgress();
        showError(toErrorMessage(error).getMessage());
    }

    /**
     * Logs a generic tag, then shows the error text with a try-again button wired to
     * SpeakerRetryClickListener and a cancel handler, both holding this activity.
     */
    public void showError(String errorMessage) {
        Log.e("Network", "Error");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.error_string));
        alertDialogBuilder.setMessage(errorMessage);
        alertDialogBuilder.setPositiveButton(getString(R.string.try_again), new
                SpeakerRetryClickListener(this));
        alertDialogBuilder.setOnCancelListener(new SpeakerCancelListener(this));
        alertDialogBuilder.show();
    }

    @Override
    public void onSpeakersLoaded(List speakers) {
        hideProgress();
        // Null or empty results show only a message and leave the list without an adapter.
        if (speakers != null && speakers.size() > 0) {
            ImageLoader imageLoader = EventAppApplication.getInstance().getImageLoader();
            SpeakerAdapter adapter = new SpeakerAdapter(speakers, this,
                    imageLoader);
            speakerList.setAdapter(adapter);
        } else {
            showMessage("No data found");
        }
    }

    @Override
    public void onBackPressed() {
        EventAppApplication.getInstance().cancelAllRequests(SpeakerActivity.class.getName());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speaker_layout);
        // Progress opens before the request, and both presenter callbacks close it.
        showProgress("Loading...");
        speakerList = (ListView) findViewById(R.id.persondatalist);
        presenter = new SpeakerPresenter(this);
        presenter.loadSpeakers();
        setTitle("Speakers");
    }

    @Override
    protected void onDestroy() {
        EventAppApplication.getInstance().cancelAllRequests(SpeakerActivity.class.getName());
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}
