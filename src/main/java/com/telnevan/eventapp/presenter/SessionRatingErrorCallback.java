/*
 * Forwards the Volley error of a failed mark-attendance request to the view's onAttendanceError
 * through the SessionDetailsPresenter it holds.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SessionRatingErrorCallback implements Response.ErrorListener {
    final SessionDetailsPresenter presenter;

    SessionRatingErrorCallback(SessionDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.view.onAttendanceError(volleyError);
    }
}
