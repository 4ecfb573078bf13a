/*
 * Feeds an ExpandableListView from a map of group labels to session lists. Each group row shows
 * its key as a header, and each child row shows a session's name, venue and up to three time-slot
 * chips. Group order is the map's iteration order, copied once into groupKeys. Tapping a chip
 * reaches the SessionListener through AgendaSlotClickListener, while tapping the rest of the row
 * stores the session on the application and opens its details through SessionOpenListener.
 */
package com.telnevan.eventapp.a;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnevan.eventapp.R;
import com.telnevan.eventapp.view.SessionListener;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.model.TimeSlot;
import com.telnevan.eventapp.util2.DateUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AgendaExpandableAdapter extends BaseExpandableListAdapter {

    private List groupKeys = new ArrayList();
    /**
     * Keys are read back as Strings and values cast to Lists of Session. The key set must not
     * change after construction, since groupKeys is a snapshot while getGroupCount reads the live
     * map.
     */
    private LinkedHashMap sessionsByGroup;
    Context context;
    SessionListener listener;

    public AgendaExpandableAdapter(Context context, LinkedHashMap sessionsByGroup, SessionListener listener) {
        this.context = context;
        this.sessionsByGroup = sessionsByGroup;
        groupKeys = new ArrayList(sessionsByGroup.keySet());
        this.listener = listener;
    }

    /**
     * Stops at the first highlighted slot; an empty list gives false.
     */
    private boolean containsHighlighted(List<TimeSlot> timeSlots) {
        for (TimeSlot slot : timeSlots) {
            if (slot.isHighlighted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group's key by position, then indexes that key's session list.
        return (((List) sessionsByGroup.get(groupKeys.get(groupPosition))).get(childPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Example: group 2, child 3 gives 2 * 3 + 1 = 7.
        return (groupPosition * childPosition) + 1;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        AgendaViewHolder viewHolder = null;
        // A new row stores an AgendaViewHolder in its tag; a recycled row reads it back.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_agenda_list_item, parent, false);
            viewHolder = new AgendaViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AgendaViewHolder) convertView.getTag();
        }

        final Session session = (Session) getChild(groupPosition, childPosition);
        viewHolder.titleView.setText(session.getName());
        viewHolder.venueView.setText("Venue: " + session.getVenue());
        // A recycled row still holds the previous session's chips, so both containers are emptied
        // before new ones are added.
        viewHolder.horizontalTimeContainer.removeAllViews();
        viewHolder.verticalTimeContainer.removeAllViews();

        // Computed once per row; when no slot is highlighted, every chip keeps the layout's
        // default look.
        boolean highlighted = containsHighlighted(session.getTimeSlots());

        for (int index = 0; index < session.getTimeSlots().size(); index++) {
            final TimeSlot slot = (TimeSlot) session.getTimeSlots().get(index);

            // A fresh chip is inflated per slot, so styling set below never leaks between
            // sessions.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_time, null);

            TextView timeTextView = (TextView) view.findViewById(R.id.txt_time);
            LinearLayout.LayoutParams weightParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);

            // Start and end go through DateUtils.formatDate with the same pair of patterns and are
            // joined with a hyphen.
            String sTime = DateUtils.formatDate(slot.getStartTime(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a");
            String eTime = DateUtils.formatDate(slot.getEndTime(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a");
            timeTextView.setText(sTime + "-" + eTime);
            view.setTag(slot.getId());

            // The highlighted slot gets the filled background and white text; the others get the
            // outline and sub-heading colour.
            if (highlighted) {
                if (slot.isHighlighted()) {
                    view.setBackgroundResource(R.drawable.container_border_fill_background);
                    timeTextView.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    view.setBackgroundResource(R.drawable.container_border_background);
                    timeTextView.setTextColor(context.getResources().getColor(R.color.text_sub_heading));
                }
            }

            // Either branch gives the chip wrap-content size, weight 0, 20 pixel left and top
            // margins and horizontal centring.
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
                // Slots from index 3 on are inflated but attached nowhere, so a row shows at most
                // three chips.
                viewHolder.horizontalTimeContainer.addView(view);
            } else if (index == 2) {
                viewHolder.verticalTimeContainer.addView(view);
            }

            // Each listener captures its own slot and session, so a tap reports that exact slot.
            view.setOnClickListener(new AgendaSlotClickListener(this, slot, session));
        }
        // Set on every bind, replacing the listener left from the row's previous session.
        convertView.setOnClickListener(new SessionOpenListener(this, session));
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) sessionsByGroup.get(groupKeys.get(groupPosition))).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupKeys.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sessionsByGroup.keySet().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_elv_header_item, parent, false);
        }

        final String strDate = (String) getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.elv_tv_header_name)).setText(strDate);


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps are handled by the click listeners set in getChildView instead.
        return false;
    }
}
