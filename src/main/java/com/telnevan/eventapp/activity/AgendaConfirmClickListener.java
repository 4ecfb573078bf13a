package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

import com.telnevan.eventapp.util2.PrefsUtils;

class AgendaConfirmClickListener implements DialogInterface.OnClickListener {
    final AgendaActivity activity;

    final boolean confirm;

    AgendaConfirmClickListener(AgendaActivity activity, boolean confirm) {
        this.activity = activity;
        this.confirm = confirm;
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
