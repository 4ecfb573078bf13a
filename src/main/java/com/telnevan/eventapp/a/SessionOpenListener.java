/*
 * Opens the details screen for one session. It first stores the session on the application so
 * getCurrentSession returns it, then starts the intent built by
 * SessionDetailsActivity.createIntent from the adapter's context.
 */
package com.telnevan.eventapp.a;

import android.content.Intent;
import android.view.View;

import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.activity.SessionDetailsActivity;
import com.telnevan.eventapp.model.Session;

class SessionOpenListener implements View.OnClickListener {
    final AgendaExpandableAdapter adapter;
    final Session session;

    SessionOpenListener(AgendaExpandableAdapter adapter, Session session) {
        this.adapter = adapter;
        this.session = session;
    }

    @Override
    public void onClick(View v) {

        EventAppApplication.getInstance().setCurrentSession(session);
        Intent intent = SessionDetailsActivity.createIntent(adapter.context, session);
        adapter.context.startActivity(intent);
    }
}
