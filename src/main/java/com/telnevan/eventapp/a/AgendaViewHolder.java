/*
 * Caches the title, venue and both slot-container views of an agenda row so
 * AgendaExpandableAdapter can rebind a recycled row without repeated findViewById lookups; it also
 * keeps that adapter.
 */
package com.telnevan.eventapp.a;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnevan.eventapp.R;

class AgendaViewHolder {
    final AgendaExpandableAdapter adapter;
    TextView titleView;
    TextView venueView;
    LinearLayout horizontalTimeContainer;
    LinearLayout verticalTimeContainer;


    AgendaViewHolder(AgendaExpandableAdapter adapter, View itemView) {
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.txt_agenda_name);
        venueView = (TextView) itemView.findViewById(R.id.txt_location);
        horizontalTimeContainer = (LinearLayout) itemView.findViewById(R.id.ll_time_horizontal);
        verticalTimeContainer = (LinearLayout) itemView.findViewById(R.id.ll_time_vertical);
    }
}
