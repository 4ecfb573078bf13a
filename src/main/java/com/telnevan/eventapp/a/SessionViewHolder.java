/*
 * Caches the title, venue and both time-slot containers of a session row so SessionAdapter can
 * rebind it without new lookups. It uses the same view ids as the expandable agenda row and keeps
 * its adapter.
 */
package com.telnevan.eventapp.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnevan.eventapp.R;

class SessionViewHolder extends RecyclerView.ViewHolder {
    final SessionAdapter adapter;
    public TextView titleView;
    public TextView venueView;
    public LinearLayout horizontalTimeContainer;
    public LinearLayout verticalTimeContainer;

    public SessionViewHolder(SessionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleView = (TextView) itemView.findViewById(R.id.txt_agenda_name);
        venueView = (TextView) itemView.findViewById(R.id.txt_location);
        horizontalTimeContainer = (LinearLayout) itemView.findViewById(R.id.ll_time_horizontal);
        verticalTimeContainer = (LinearLayout) itemView.findViewById(R.id.ll_time_vertical);
    }
}
