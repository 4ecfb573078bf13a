/*
 * Forwards the Volley error of a failed agenda-list request to the view's onAgendaError through
 * the AgendaPresenter it holds.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AgendaErrorCallback implements Response.ErrorListener {
    final AgendaPresenter presenter;

    AgendaErrorCallback(AgendaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.view.onAgendaError(volleyError);
    }
}
