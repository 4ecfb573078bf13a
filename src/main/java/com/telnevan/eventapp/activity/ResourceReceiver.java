/*
 * Reacts to system download-complete broadcasts. It looks up the activity's tracked download in
 * DownloadManager, and when that download's status is successful it reads the local URI of the
 * downloaded file.
 */
package com.telnevan.eventapp.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

/**
 * Handles download completion broadcasts.
 */
class ResourceReceiver extends BroadcastReceiver {
    final ResourceActivity activity;

    ResourceReceiver(ResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored without querying DownloadManager.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(activity.downloadId);
            // The query filters on one id, so the cursor holds at most one row. If the download
            // was removed there is no row, moveToFirst fails, and nothing is read. The cursor is
            // closed in both cases.
            Cursor c = activity.downloadManager.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c
                        .getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (DownloadManager.STATUS_SUCCESSFUL == c
                        .getInt(columnIndex)) {

                    String uriString = c
                            .getString(c
                                    .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));


                }
            }
            c.close();
        }
    }
}
