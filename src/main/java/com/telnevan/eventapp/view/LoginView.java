/*
 * Callbacks for a sign-in's outcome: the signed-in user on success, or the Volley error on
 * failure.
 */
package com.telnevan.eventapp.view;

import com.android.volley.VolleyError;
import com.telnevan.eventapp.model.Attendee;

/**
 * Sign-in screen.
 */
public interface LoginView {

    void onLoginSuccess(Attendee user);

    void onLoginError(VolleyError error);
}
