package com.telnevan.eventapp.view;

import com.telnevan.eventapp.model.TimeSlot;

import java.util.List;

/**
 * Receives a tap on one time slot of a session row.
 */
public interface SessionListener {

    void onTimeSlotSelected(int slotId, int eventId, int agendaId, TimeSlot slot, List slots);
}
