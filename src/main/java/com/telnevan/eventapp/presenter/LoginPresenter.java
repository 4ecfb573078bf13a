/*
 * Logs a user in by email address and reports the outcome to the view. The presenter is its own
 * Volley success and error listener: login queues a LoginRequest tagged with LoginActivity's class
 * name, then onResponse passes the returned Attendee to the view's onLoginSuccess and
 * onErrorResponse passes the error to onLoginError.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.activity.LoginActivity;
import com.telnevan.eventapp.api.LoginRequest;
import com.telnevan.eventapp.model.Attendee;
import com.telnevan.eventapp.view.LoginView;

public class LoginPresenter implements Response.Listener<Attendee>, Response.ErrorListener {
    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        view.onLoginError(volleyError);
    }

    public void onLoginSuccess(Attendee attendee) {
        view.onLoginSuccess(attendee);
    }

    @Override
    public void onResponse(Attendee response) {
        onLoginSuccess(response);
    }

    public void login(String emailId) {
        LoginRequest request = new LoginRequest(emailId, this, this);
        EventAppApplication.getInstance().addToRequestQueue(request, LoginActivity.class.getName());
    }
}
