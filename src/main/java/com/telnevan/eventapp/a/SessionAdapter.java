/*
 * RecyclerView version of the agenda row: each session shows name, venue and up to three time-slot
 * chips, with the same highlight rules as the expandable agenda. Tapping a chip goes through
 * SessionClickListener to the SessionListener with the slot's ids and all of the session's slots.
 * Unlike the expandable agenda, no click opens the whole session. The list starts empty and is
 * replaced through setSessions.
 */
package com.telnevan.eventapp.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnevan.eventapp.R;
import com.telnevan.eventapp.view.SessionListener;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.model.TimeSlot;
import com.telnevan.eventapp.util2.DateUtils;

import java.util.Collections;
import java.util.List;

public class SessionAdapter extends RecyclerView.Adapter {
    SessionListener listener;
    private List sessions;
    private Context context;

    public SessionAdapter(Context context, SessionListener listener) {
        this.context = context;
        // An empty list rather than null, so getItemCount works before setSessions is called.
        sessions = Collections.emptyList();
        this.listener = listener;
    }

    /**
     * Returns true on the first highlighted slot; every element is cast to TimeSlot, so the list
     * must hold only those.
     */
    private boolean hasHighlighted(List timeSlots) {
        for (Object obj : timeSlots) {
            if (((TimeSlot) obj).isHighlighted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSessionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSession((SessionViewHolder) holder, position);
    }

    public void bindSession(SessionViewHolder viewHolder, int position) {
        final Session session = (Session) sessions.get(position);
        viewHolder.titleView.setText(session.getName());
        viewHolder.venueView.setText("Venue: " + session.getVenue());
        // Holders are recycled, so chips from the previously bound session are removed first;
        // otherwise they would pile up.
        viewHolder.horizontalTimeContainer.removeAllViews();
        viewHolder.verticalTimeContainer.removeAllViews();

        // When no slot is highlighted, chips keep the inflated layout's default background and
        // text colour.
        boolean highlighted = hasHighlighted(session.getTimeSlots());

        for (int index = 0; index < session.getTimeSlots().size(); index++) {
            final TimeSlot slot = (TimeSlot) session.getTimeSlots().get(index);

            // Inflated without a parent; the layout params set below supply its size and margins
            // in the container.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_time, null);

            TextView timeTextView = (TextView) view.findViewById(R.id.txt_time);
            LinearLayout.LayoutParams weightParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);

            // Start and end go through DateUtils.formatDate with the same two patterns and are
            // joined by a hyphen.
            String sTime = DateUtils.formatDate(slot.getStartTime(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a");
            String eTime = DateUtils.formatDate(slot.getEndTime(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a");
            timeTextView.setText(sTime + "-" + eTime);
            view.setTag(slot.getId());

            if (highlighted) {
                if (slot.isHighlighted()) {
                    view.setBackgroundResource(R.drawable.container_border_fill_background);
                    timeTextView.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    view.setBackgroundResource(R.drawable.container_border_background);
                    timeTextView.setTextColor(context.getResources().getColor(R.color.text_sub_heading));
                }
            }

            // Either branch ends with wrap-content size, weight 0, 20 pixel left and top margins
            // and horizontal centring.
            if (session.getTimeSlots().size() == 1 || index == 2) {
                weightParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                weightParam.setMargins(20, 20, 0, 0);
                weightParam.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(weightParam);
            } else {
                weightParam.setMargins(20, 20, 0, 0);
                weightParam.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(weightParam);
            }

            // The first two slots go in the horizontal row, the third below it
            if (index < 2) {
                // Slots from index 3 on are inflated but attached nowhere, so at most three chips
                // are visible.
                viewHolder.horizontalTimeContainer.addView(view);
            } else if (index == 2) {
                viewHolder.verticalTimeContainer.addView(view);
            }

            // The listener captures this slot and session, so each chip reports its own slot.
            view.setOnClickListener(new SessionClickListener(this, slot, session));
        }
    }

    public void setSessions(List sessions) {
        // Keeps the caller's list and rebinds every row; the list must not be null.
        this.sessions = sessions;
        notifyDataSetChanged();
    }

    public SessionViewHolder createSessionViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_agenda_list_item, parent, false);
        return new SessionViewHolder(this, view);

    }

    public List getSessions() {
        return sessions;
    }
}
