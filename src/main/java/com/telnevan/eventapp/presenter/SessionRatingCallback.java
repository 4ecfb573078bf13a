/*
 * Passes the string reply of a mark-attendance request to the view's onAttendanceMarked through
 * the SessionDetailsPresenter it holds; onResponse only delegates to deliverAttendance.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;

class SessionRatingCallback implements Response.Listener<String> {
    final SessionDetailsPresenter presenter;

    SessionRatingCallback(SessionDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        deliverAttendance(response);
    }

    public void deliverAttendance(String response) {
        presenter.view.onAttendanceMarked(response);
    }
}
