/*
 * RecyclerView adapter with one row per attendee, showing first and last name each passed through
 * TimeFormatter.format and joined by a space. It starts with an empty list, so nothing shows until
 * setAttenders supplies data and triggers a full rebind.
 */
package com.telnevan.eventapp.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnevan.eventapp.R;
import com.telnevan.eventapp.model.Attendee;
import com.telnevan.eventapp.util2.TimeFormatter;

import java.util.Collections;
import java.util.List;

public class AttenderAdapter extends RecyclerView.Adapter {
    private List attenders;
    private Context context;

    public AttenderAdapter(Context context) {
        this.context = context;
        // An empty list rather than null, so getItemCount returns 0 before any data arrives.
        attenders = Collections.emptyList();
    }


    @Override
    public int getItemCount() {
        return attenders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAttenderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAttenderViewHolder builds every holder.
        bindAttender((AttenderViewHolder) holder, position);
    }

    public void bindAttender(AttenderViewHolder viewHolder, int position) {
        Attendee attender = (Attendee) attenders.get(position);
        viewHolder.nameView.setText(TimeFormatter.format(attender.getFirstName())+ " " +  TimeFormatter.format(attender.getLastName()) );
    }

    /**
     * Keeps the given list itself; it must not be null, since getItemCount calls size on it.
     */
    public void setAttenders(List attenders) {
        this.attenders = attenders;
        notifyDataSetChanged();
    }

    public AttenderViewHolder createAttenderViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_attender_list_item, parent, false);
        return new AttenderViewHolder(this, view);
    }
}
