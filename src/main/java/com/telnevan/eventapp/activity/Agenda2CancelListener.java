/*
 * Finishes the owning AgendaActivity2 whenever its dialog is cancelled rather than answered
 * through a button.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

class Agenda2CancelListener implements DialogInterface.OnCancelListener {

    final AgendaActivity2 activity;

    Agenda2CancelListener(AgendaActivity2 agendaActivity2) {
        activity = agendaActivity2;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
