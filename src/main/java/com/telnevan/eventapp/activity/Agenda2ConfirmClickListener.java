/*
 * Handles the confirm button of AgendaActivity2's dialogs. The reloadAgenda flag chooses between
 * reloading the agenda and saving the chosen time slot through the presenter.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

import com.telnevan.eventapp.util2.PrefsUtils;

class Agenda2ConfirmClickListener implements DialogInterface.OnClickListener {
    final AgendaActivity2 activity;

    final boolean reloadAgenda;

    Agenda2ConfirmClickListener(AgendaActivity2 agendaActivity2, boolean reloadAgenda) {
        activity = agendaActivity2;
        this.reloadAgenda = reloadAgenda;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        if (reloadAgenda) {
            activity.loadAgenda();
        } else {
            // The user id comes from the saved login preferences, or 0 if none is stored.
            // selectedSlot must already be set before this branch runs.
            int userId = PrefsUtils.getPreference(activity, "pref_event",
                    "pref_user_idr", 0);
            activity.agendaPresenter.savePreferences(userId, activity.eventId, activity.agendaId,
                    activity.selectedSlot.getId());
        }
    }
}
