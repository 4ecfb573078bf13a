/*
 * Confirm-button handler for AgendaActivity dialogs. With reloadAgenda set it reloads the agenda;
 * otherwise it saves the user's selected slot through the presenter.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

import com.telnevan.eventapp.util2.PrefsUtils;

class AgendaConfirmClickListener implements DialogInterface.OnClickListener {
    final AgendaActivity activity;

    final boolean reloadAgenda;

    AgendaConfirmClickListener(AgendaActivity activity, boolean reloadAgenda) {
        this.activity = activity;
        this.reloadAgenda = reloadAgenda;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        if (reloadAgenda) {
            activity.loadAgenda();
        } else {
            // Reads the logged-in user's id, or 0 when none is stored. selectedSlot must be
            // non-null at this point.
            int userId = PrefsUtils.getPreference(activity, "pref_event",
                    "pref_user_idr", 0);
            activity.agendaPresenter.savePreferences(userId, activity.eventId, activity.agendaId,
                    activity.selectedSlot.getId());
        }

    }
}
