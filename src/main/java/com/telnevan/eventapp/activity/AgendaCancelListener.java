package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

class AgendaCancelListener implements DialogInterface.OnCancelListener {
    final AgendaActivity activity;

    AgendaCancelListener(AgendaActivity agendaActivity2) {
        this.activity = agendaActivity2;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
