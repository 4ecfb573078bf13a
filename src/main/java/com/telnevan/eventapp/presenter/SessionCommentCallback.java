/*
 * Passes the string reply of a feedback request to the view's onFeedbackSaved through the
 * SessionDetailsPresenter it holds; onResponse only delegates to deliverComment.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;

class SessionCommentCallback implements Response.Listener<String> {

    final SessionDetailsPresenter presenter;

    SessionCommentCallback(SessionDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        deliverComment(response);
    }

    public void deliverComment(String response) {
        presenter.view.onFeedbackSaved(response);
    }
}
