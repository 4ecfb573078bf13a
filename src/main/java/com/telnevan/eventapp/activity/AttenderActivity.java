/*
 * Lists event attendees in a RecyclerView. onCreate builds the list and presenter, then
 * loadAttenders shows progress and asks AttenderPresenter for attendees. The presenter answers
 * through onAttendersLoaded, which sorts and shows them, or through onAttenderError, which opens a
 * retry dialog. Either callback hides the progress indicator.
 */
package com.telnevan.eventapp.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.VolleyError;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.a.AttenderAdapter;
import com.telnevan.eventapp.view.AttenderView;
import com.telnevan.eventapp.presenter.AttenderPresenter;
import com.telnevan.eventapp.util.EventItemComparator;
import com.telnevan.eventapp.util2.DividerItemDecoration;

import java.util.Collections;
import java.util.List;

public class AttenderActivity extends BaseActivity implements AttenderView {

    private AttenderPresenter attenderPresenter;
    private AttenderAdapter attenderAdapter;
    private RecyclerView attenderList;
    private LinearLayoutManager layoutManager;

    private void setupViews() {
        attenderList = (RecyclerView) findViewById(R.id.rv_attender_list);
        attenderAdapter = new AttenderAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        attenderList.setLayoutManager(layoutManager);
        attenderList.addItemDecoration(new DividerItemDecoration(this));
        attenderPresenter = new AttenderPresenter(this);
        attenderList.setAdapter(attenderAdapter);
    }

    final void loadAttenders() {
        showProgress("Loading...");
        // Requests attendees for the constant id 1.
        attenderPresenter.loadAttender(1);
    }

    @Override
    public void onAttenderError(VolleyError volleyError) {
        hideProgress();
        showErrorDialog(toErrorMessage(volleyError).getMessage());
    }

    /**
     * The dialog keeps the default cancelable setting, so a back-button cancel reaches
     * AttenderCancelListener. The positive button goes to AttenderOkListener.
     */
    public void showErrorDialog(String message) {
        Log.e("Network", "Error");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error_string));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.try_again), new AttenderOkListener(this));
        builder.setOnCancelListener(new AttenderCancelListener(this));
        builder.show();
    }

    @Override
    public void onAttendersLoaded(List items) {
        hideProgress();
        // Sorts the received list in place with EventItemComparator before the adapter gets it.
        // Precondition: items is not null.
        Collections.sort(items, new EventItemComparator());
        if (items.size() > 0) {
            attenderAdapter.setAttenders(items);
        } else {
            showError("No data found");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_attender);
        // setupViews must run before loadAttenders, which uses attenderPresenter.
        setupViews();
        loadAttenders();
        setTitle("Attendees");
    }


    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this class's name before the activity is torn down.
        EventAppApplication.getInstance().cancelAllRequests(AttenderActivity.class.getName());
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}
