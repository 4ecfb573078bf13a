/*
 * Orders sessions by ascending rank, returning -1, 0 or 1; for ranks 2 and 5 it returns -1, so the
 * rank-2 session sorts first.
 */
package com.telnevan.eventapp.presenter;

import com.telnevan.eventapp.model.Session;

import java.util.Comparator;

class RankComparator implements Comparator<Session> {
    final AgendaPresenter presenter;

    RankComparator(AgendaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(Session lhs, Session rhs) {
        if (lhs.getRank() > rhs.getRank()) {
            return 1;
        } else if (lhs.getRank() < rhs.getRank()) {
            return -1;
        } else {
            return 0;
        }
    }
}
