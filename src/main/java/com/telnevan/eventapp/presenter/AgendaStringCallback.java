/*
 * Passes the raw string reply of a save-preferences request to the view's onPreferencesSaved
 * through the AgendaPresenter it holds; onResponse only delegates to deliverString.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;

class AgendaStringCallback implements Response.Listener<String> {
    final AgendaPresenter presenter;

    AgendaStringCallback(AgendaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        deliverString(response);
    }

    public void deliverString(String response) {
        presenter.view.onPreferencesSaved(response);
    }

}
