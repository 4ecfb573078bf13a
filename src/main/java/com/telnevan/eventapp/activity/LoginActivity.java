/*
 * Signs a user in either by username through LoginPresenter or through a LinkedIn login activity.
 * It then stores the returned attendee's profile in the pref_event preferences and moves on to
 * EventActivity. Both paths end in onLoginSuccess, so saving and navigation happen in one place. A
 * saved user id found at startup skips the login screen, and in that case no layout or views are
 * set up. The presenter answers through the LoginView callbacks, which close the progress dialog
 * opened before each username request.
 */
package com.telnevan.eventapp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.api.LoginRequest;
import com.telnevan.eventapp.inkedIn.LinkedInLoginActivity;
import com.telnevan.eventapp.model.Attendee;
import com.telnevan.eventapp.model.ErrorMessage;
import com.telnevan.eventapp.presenter.LoginPresenter;
import com.telnevan.eventapp.util2.PrefsUtils;
import com.telnevan.eventapp.view.LoginView;

import org.json.JSONException;

/**
 * Login Activity
 */
public class LoginActivity extends AppCompatActivity implements
        OnClickListener, LoginView {
    private LoginPresenter loginPresenter;
    private EditText usernameField;
    private ProgressDialog progressDialog;

    /**
     * Shows an inline error on the username field when the input is empty and clears any earlier
     * error otherwise. Returns whether the login may go ahead.
     */
    private boolean validateUsername(String username) {
        boolean valid = true;
        if (TextUtils.isEmpty(username)) {
            usernameField.setError(getString(R.string.msg_invalid_user_name));
            valid = false;
        } else {
            usernameField.setError(null);
        }
        return valid;
    }

    private void initViews() {
        // Text fields
        usernameField = (EditText) findViewById(R.id.txt_username);
        // Push Buttons
        Button mailLoginButton = (Button) findViewById(R.id.btn_login);
        mailLoginButton.setOnClickListener(this);
        Button linkedInLoginButton = (Button) findViewById(R.id.btn_linked_in_login);
        linkedInLoginButton.setOnClickListener(this);

        loginPresenter = new LoginPresenter(this);
    }

    /**
     * Creates the non-cancelable dialog lazily and shows it only if it is not already visible, so
     * repeated calls do not stack dialogs.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.signing_in));
            progressDialog.setCancelable(false);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Dropping the reference makes the next showProgress build a fresh dialog.
        progressDialog = null;
    }

    private void startLinkedInLogin() {
        // 5987 is the request code that onActivityResult checks to recognise this activity's
        // result.
        startActivityForResult(new Intent(this, LinkedInLoginActivity.class), 5987);
    }

    public void navigateToEvent(int userId) {
        Intent intent = new Intent(this, EventActivity.class);
        intent.putExtra("userid", userId);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so pressing back in
        // EventActivity does not return here.
        finish();
    }

    @Override
    public void onLoginError(VolleyError error) {
        hideProgress();
        // Auth failures show the error's own message. Every other error type is mapped to a string
        // resource by createErrorMessage.
        if (error instanceof AuthFailureError) {
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, createErrorMessage(error).getMessage(), Toast.LENGTH_SHORT).show();
        }
        error.printStackTrace();
    }

    @Override
    public void onLoginSuccess(Attendee user) {
        hideProgress();
        PrefsUtils.savePreference(this, "pref_event", "pref_user_first_name", user.getFirstName());
        PrefsUtils.savePreference(this, "pref_event", "pref_user_last_name", user.getLastName());
        PrefsUtils.savePreference(this, "pref_event", "pref_user_email_id", user.getEmailId());
        PrefsUtils.savePreference(this, "pref_event", "pref_user_company_name", user.getCompanyName());
        PrefsUtils.savePreference(this, "pref_event", "pref_user_mobile_number", user.getMobileNumber());
        // This saved id is what onCreate checks on later launches to skip login.
        PrefsUtils.savePreference(this, "pref_event", "pref_user_idr", user.getId());
        PrefsUtils.savePreference(this, "pref_event", "pref_event_idr", user.getEventId());

        navigateToEvent(user.getId());
    }

    /**
     * Create an error message from a request error
     *
     * @param error Request error
     * @return Error message based on the error type
     */
    protected ErrorMessage createErrorMessage(VolleyError error) {
        ErrorMessage errorMessage = new ErrorMessage();
        // Order matters here. In Volley, NoConnectionError extends NetworkError, so it must be
        // tested before the TimeoutError/NetworkError branch or it would get the
        // server-unavailable text.
        if (error instanceof ServerError) {
            errorMessage.setMessage(getString(R.string.err_server_not_available));
        } else if (error instanceof NoConnectionError) {
            errorMessage.setMessage(getString(R.string.err_network_unavailable));
        } else if (error instanceof TimeoutError
                || error instanceof NetworkError) {
            errorMessage.setMessage(getString(R.string.err_server_not_available));
        } else {
            errorMessage.setMessage(getString(R.string.err_other_error));
        }
        return errorMessage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the LinkedIn request is handled. A cancelled login falls
        // through to the superclass with no message.
        if (requestCode == 5987
                && resultCode == Activity.RESULT_OK) {
            try {
                String details = data.getStringExtra("KEY_DETAILS");
                // The KEY_DETAILS extra holds JSON that LoginRequest parses into the same Attendee
                // type the username login returns, so both paths share onLoginSuccess.
                Attendee user = LoginRequest.parseUser(details);
                onLoginSuccess(user);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to login with LinkedIn", Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The progress dialog opens only after validation passes, so a blank name never
                // starts a request.
                String username = usernameField.getText().toString().trim();
                if (!validateUsername(username)) {
                    return;
                }
                showProgress();
                loginPresenter.login(username);
                break;
            case R.id.btn_linked_in_login:
                startLinkedInLogin();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 means no stored login. Any saved id, including 0, counts as logged in and goes
        // straight to EventActivity.
        int userId = PrefsUtils.getPreference(this, "pref_event", "pref_user_idr", -1);
        if (userId > -1) {
            navigateToEvent(userId);
        } else {
            // Views and the presenter exist only on this branch; the other branch finishes before
            // any layout is set.
            setContentView(R.layout.activity_login);
            initViews();
        }
    }
}
