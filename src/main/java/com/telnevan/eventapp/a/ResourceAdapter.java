/*
 * RecyclerView adapter listing resources, each row showing a Resource's file name and URL. The
 * list may be null: getItemCount then reports 0, so no row is bound. setResources swaps the list
 * and rebinds every row, and getResources returns the current list.
 */
package com.telnevan.eventapp.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnevan.eventapp.R;
import com.telnevan.eventapp.view.ResourceListener;
import com.telnevan.eventapp.model.Resource;

import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter {

    private List resources;
    private ResourceListener listener;

    public ResourceAdapter(ResourceListener listener, List resources) {
        this.resources = resources;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Treating null as empty keeps bindResource from ever indexing a null list.
        return resources != null ? resources.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createResourceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createResourceViewHolder builds every holder.
        bindResource((ResourceViewHolder) holder, position);
    }

    public void bindResource(ResourceViewHolder viewHolder, int position) {
        Resource resource = (Resource) resources.get(position);
        viewHolder.nameView.setText(resource.getFileName());
        viewHolder.urlView.setText(resource.getUrl());
    }

    public void setResources(List resources) {
        this.resources = resources;
        notifyDataSetChanged();
    }

    public ResourceViewHolder createResourceViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so none needs to be stored.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resource_list_item, parent, false);
        return new ResourceViewHolder(this, view);
    }

    public List getResources() {
        return resources;
    }
}
