package com.telnevan.eventapp.a;

import android.view.View;

import com.telnevan.eventapp.g.Session;
import com.telnevan.eventapp.g.TimeSlot;

/**
 * Forwards a tap on one slot in the expandable list to the adapter's listener, with slot, session
 * and agenda ids and all of the session's slots.
 */
class AgendaSlotClickListener implements View.OnClickListener {
    final AgendaExpandableAdapter adapter;
    final TimeSlot slot;
    final Session session;


    AgendaSlotClickListener(AgendaExpandableAdapter adapter, TimeSlot slot, Session session) {
        this.adapter = adapter;
        this.slot = slot;
        this.session = session;
    }

    @Override
    public void onClick(View v) {

        adapter.listener.onTimeSlotSelected(slot.getId(), session.getId(), session.getAgendaId(), slot, session.getTimeSlots());
    }
}
