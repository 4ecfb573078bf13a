/*
 * Forwards the Volley error of a failed feedback request to the view's onFeedbackError through the
 * SessionDetailsPresenter it holds.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SessionCommentErrorCallback implements Response.ErrorListener {
    final SessionDetailsPresenter presenter;

    SessionCommentErrorCallback(SessionDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.view.onFeedbackError(volleyError);
    }
}
