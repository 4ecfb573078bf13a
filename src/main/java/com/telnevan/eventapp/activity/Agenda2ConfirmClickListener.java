package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

import com.telnevan.eventapp.util2.PrefsUtils;

class Agenda2ConfirmClickListener implements DialogInterface.OnClickListener {
    final AgendaActivity2 activity;

    final boolean confirm;

    Agenda2ConfirmClickListener(AgendaActivity2 agendaActivity2, boolean flag) {
        activity = agendaActivity2;
        confirm = flag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        if (confirm) {
            activity.loadAgenda();
        } else {
            int userId = PrefsUtils.getPreference(activity, "pref_event",
                    "pref_user_idr", 0);
            activity.agendaPresenter.loadSessions(userId, activity.dayIndex, activity.trackIndex,
                    activity.selectedItem.getId());
        }
    }
}
