/*
 * Finishes the held activity on any broadcast it receives. BaseActivity registers it only for the
 * logout action, so logging out closes every open screen.
 */
package com.telnevan.eventapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * finish the activity
 */
class BaseFinishReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    BaseFinishReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
