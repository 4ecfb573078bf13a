package com.telnevan.eventapp.a;

import android.view.View;

import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.model.TimeSlot;

/**
 * Forwards a tap on one slot to the adapter's listener. It passes the slot, event and agenda
 * ids, the slot, and all slots of the session.
 */
class SessionClickListener implements View.OnClickListener {
    final SessionAdapter adapter;
    final TimeSlot slot;
    final Session session;

    SessionClickListener(SessionAdapter adapter, TimeSlot slot, Session session) {
        this.adapter = adapter;
        this.slot = slot;
        this.session = session;

    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTimeSlotSelected(slot.getId(), session.getEventId(), session.getAgendaId(), slot, session.getTimeSlots());
    }
}
