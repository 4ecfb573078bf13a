/*
 * Sorts the received agenda sessions in place by ascending rank with RankComparator, then hands
 * that same list to onAgendaLoaded. Collections.sort is stable, so sessions of equal rank keep the
 * order in which they arrived.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.telnevan.eventapp.model.Session;

import java.util.Collections;
import java.util.List;

class SortedAgendaCallback implements Response.Listener<List<Session>> {

    final AgendaPresenter presenter;

    SortedAgendaCallback(AgendaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(List<Session> response) {
        deliverSorted(response);
    }

    public void deliverSorted(List<Session> sessions) {
        Collections.sort(sessions, new RankComparator(presenter));
        presenter.view.onAgendaLoaded(sessions);
    }
}
