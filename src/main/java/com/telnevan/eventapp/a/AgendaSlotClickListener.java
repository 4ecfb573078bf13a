package com.telnevan.eventapp.a;

import android.view.View;

import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.model.TimeSlot;

/**
 * Forwards a tap on one slot in the expandable list to the adapter's listener, with slot, event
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

        adapter.listener.onTimeSlotSelected(slot.getId(), session.getEventId(), session.getAgendaId(), slot, session.getTimeSlots());
    }
}
