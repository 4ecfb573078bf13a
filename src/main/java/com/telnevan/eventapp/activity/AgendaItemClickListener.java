/*
 * Opens session details for a tapped row in AgendaActivity's RecyclerView, looking the session up
 * by its position in the adapter's session list.
 */
package com.telnevan.eventapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.widget.ItemClickListener;

class AgendaItemClickListener implements ItemClickListener {
    final AgendaActivity activity;

    AgendaItemClickListener(AgendaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        Session agenda = (Session) activity.agendaAdapter.getSessions()
                .get(position);
        // The session is stored as the application's current session first, because that is where
        // SessionDetailsActivity gets its session.
        EventAppApplication.getInstance()
                .setCurrentSession(agenda);
        activity.openSessionDetails(agenda);
    }
}
