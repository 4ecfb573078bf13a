/*
 * Forwards the Volley error of a failed save-preferences request to the view's onSessionError
 * through the AgendaPresenter it holds.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SessionErrorCallback implements Response.ErrorListener {
    final AgendaPresenter presenter;

    SessionErrorCallback(AgendaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.view.onSessionError(volleyError);
    }
}
