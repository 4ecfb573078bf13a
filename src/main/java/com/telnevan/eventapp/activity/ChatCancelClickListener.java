package com.telnevan.eventapp.activity;

import android.content.DialogInterface;

/**
 * Clicking on the cancel button will remove the dialog.
 */
class ChatCancelClickListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    ChatCancelClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * cancel() rather than dismiss() so any cancel listener on the dialog also runs.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
