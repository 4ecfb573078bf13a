/*
 * Finishes the owning AgendaActivity whenever its dialog is cancelled rather than answered through
 * a button.
 */
package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

class AgendaCancelListener implements DialogInterface.OnCancelListener {
    final AgendaActivity activity;

    AgendaCancelListener(AgendaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
