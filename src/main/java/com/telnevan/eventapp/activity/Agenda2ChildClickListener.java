/*
 * Opens the details screen for a session tapped in AgendaActivity2's expandable list, taking that
 * session from the activity's group adapter.
 */
package com.telnevan.eventapp.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.model.Session;

class Agenda2ChildClickListener implements OnChildClickListener {

    final AgendaActivity2 activity;

    Agenda2ChildClickListener(AgendaActivity2 agendaActivity2) {
        this.activity = agendaActivity2;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                int childPosition, long id) {
        Session agenda = (Session) activity.groupAdapter.getChild(groupPosition,
                childPosition);
        // SessionDetailsActivity takes its session from the application's current session, so the
        // session must be set here before that activity is started.
        EventAppApplication.getInstance()
                .setCurrentSession(agenda);
        activity.startActivity(SessionDetailsActivity.createIntent(activity, agenda));
        // Returning false leaves the click unconsumed.
        return false;
    }
}
