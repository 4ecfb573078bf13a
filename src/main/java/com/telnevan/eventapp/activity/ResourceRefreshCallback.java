/*
 * Starts a download when a resource row is tapped. The tapped position indexes the adapter's
 * resource list, so it must be in range, and the cast requires every entry there to be a Resource.
 */
package com.telnevan.eventapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnevan.eventapp.widget.ItemClickListener;
import com.telnevan.eventapp.model.Resource;

class ResourceRefreshCallback implements ItemClickListener {
    final ResourceActivity activity;

    ResourceRefreshCallback(ResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        Resource resource = (Resource) activity.resourceAdapter.getResources().get(position);
        activity.downloadFile(resource);
    }
}
