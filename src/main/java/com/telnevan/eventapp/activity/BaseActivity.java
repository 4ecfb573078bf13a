/*
 * Provides the shared shell for the app's screens. onCreate sets the base layout with a toolbar,
 * and the overridden setContentView methods place each subclass layout inside the container_body
 * frame instead of replacing the shell, so subclasses must call super.onCreate before
 * setContentView. It turns Volley errors into user-facing messages and shows one reusable progress
 * dialog, plus error dialogs whose OK or cancel closes the screen. Logout clears stored
 * preferences and sends a local broadcast. Each live instance registers for that broadcast in
 * onCreate, finishes when it arrives, and unregisters in onDestroy.
 */
package com.telnevan.eventapp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.model.ErrorMessage;
import com.telnevan.eventapp.util2.Actions;
import com.telnevan.eventapp.util2.PrefsUtils;

/**
 * Base activity that hosts the toolbar and content container, shows
 * progress and error dialogs, and finishes itself on logout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shared by all instances. It matches only the action that logout sends, so the receiver
     * ignores other local broadcasts.
     */
    private static final IntentFilter actionFilter = new IntentFilter(Actions.logoutAction);
    /**
     * Views for the loading, data, empty and error states, supplied by subclasses through the
     * setters below.
     */
    protected View loadingView;
    protected View dataView;
    protected View emptyView;
    protected View errorView;
    /**
     * The single progress dialog. It is null when no dialog is shown, because hideProgress
     * discards it.
     */
    private ProgressDialog progressDialog;
    /**
     * Created per instance so that a received broadcast finishes this activity. It is registered
     * in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BaseFinishReceiver(this);

    /**
     * Picks a message by error type: server errors, timeouts and general network errors give the
     * server-unavailable text, a missing connection gives the network text, and anything else
     * gives the generic text. The NoConnectionError test must stay ahead of the NetworkError one,
     * because Volley's NoConnectionError is a subclass of NetworkError.
     */
    protected ErrorMessage toErrorMessage(VolleyError volleyError) {

        ErrorMessage errorMessage = new ErrorMessage();
        if (volleyError instanceof ServerError) {
            errorMessage.setMessage(getString(R.string.err_server_not_available));
        }
        else if (volleyError instanceof NoConnectionError) {
            errorMessage.setMessage(getString(R.string.err_network_unavailable));
        }
        else if (volleyError instanceof TimeoutError || volleyError instanceof NetworkError) {
            errorMessage.setMessage(getString(R.string.err_server_not_available));
        }
        else {
            errorMessage.setMessage(getString(R.string.err_other_error));
        }

        return errorMessage;
    }

    /**
     * Creates and shows the dialog on the first call. While a dialog exists, later calls only
     * re-show it and ignore their new message. The user cannot cancel it, so every call needs a
     * matching hideProgress.
     */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Dismisses the dialog if it is showing and then drops it, so the next showProgress builds a
     * fresh dialog with its own message. With no dialog, the call only leaves the field null.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = null;
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    /**
     * Pressing OK or cancelling this dialog finishes the activity, through BaseOkListener and
     * BaseCancelListener.
     */
    public void showError(String message) {
        Log.e("Network","Error");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.error_string));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new BaseOkListener(this));
        alertDialogBuilder.setOnCancelListener(new BaseCancelListener(this));
        alertDialogBuilder.show();
    }

    /**
     * Shows a short message and keeps the current screen.
     */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void setLoadingView(View view) {
        this.loadingView = view;
    }

    public void setErrorView(View view) {
        this.errorView = view;
    }

    public void setDataView(View dataView) {
        this.dataView = dataView;
    }

    /**
     * Clears the pref_event preferences first, then broadcasts the logout action. Every
     * BaseActivity still registered receives it and finishes, this one included.
     */
    public void logout() {

        PrefsUtils.clearPreferences(this, "pref_event");
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Actions.logoutAction));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version because this class's own setContentView adds into
        // container_body, and that frame exists only after the base layout is set.
        super.setContentView(R.layout.activity_base);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // EventActivity is the only screen without the up arrow. Every other subclass gets a home
        // button, which onOptionsItemSelected handles with finish.
        if (!(this instanceof EventActivity)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, actionFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unregisters the receiver from onCreate so that a destroyed activity no longer receives
        // logout broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // After logout or home is handled, control still reaches the superclass call, and its
        // result is returned.
        switch (item.getItemId()) {
            case R.id.action_logout:
                logout();
                break;
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {

        // Removes any progress dialog before the activity stops so it is not left attached to a
        // window that is no longer visible.
        hideProgress();
        super.onStop();
    }

    @Override
    public void setContentView(int layoutId) {

        // Inflates with the frame as parent to get correct layout params, attaches the view
        // separately, and makes it fill the frame. Views are added rather than replaced, so a
        // second call stacks a second child.
        FrameLayout rootView = (FrameLayout) findViewById(R.id.container_body);
        View childLayout = getLayoutInflater().inflate(layoutId, rootView, false);
        rootView.addView(childLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view) {

        // Unlike the layout-id version, this keeps whatever layout params the view already
        // carries.
        FrameLayout rootView = (FrameLayout) findViewById(R.id.container_body);
        rootView.addView(view);
    }
}
