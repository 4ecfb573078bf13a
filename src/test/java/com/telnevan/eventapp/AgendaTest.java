/*
 * Robolectric tests that open AgendaActivity2 against a test backend and check the grouped, sorted
 * list, the My Agenda filter and its empty case. They also cover saving a chosen time slot and the
 * try-again paths after a failed save and a failed load. Each test signs in before opening the
 * screen. Failures are caused by stopping the backend and undone by restartBackend before a retry.
 */
package com.telnevan.eventapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnevan.eventapp.activity.AgendaActivity2;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.model.TimeSlot;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AgendaTest extends AppTest {

    /**
     * Waits for either an adapter on the list or a dialog, so it returns for a loaded agenda as
     * well as for one that failed or came back empty.
     */
    static AgendaActivity2 agenda(boolean myAgenda) throws Exception {
        AgendaActivity2 agenda = start(AgendaActivity2.class, new Intent(context(), AgendaActivity2.class)
                .putExtra("event_name", "Investor Day 2027").putExtra("IS_MY_AGENDA", myAgenda));
        waitFor(() -> list(agenda).getExpandableListAdapter() != null
                || dialog() != null);
        return agenda;
    }

    static ExpandableListView list(AgendaActivity2 agenda) {
        return agenda.findViewById(R.id.elv_agenda_list);
    }

    /**
     * Builds the child row from the adapter with no recycled view, so a row can be checked whether
     * or not its group is expanded on screen.
     */
    static View row(AgendaActivity2 agenda, int group, int child) {
        return list(agenda).getExpandableListAdapter().getChildView(group, child, false, null, list(agenda));
    }

    /**
     * Slots 0 and 1 sit in the horizontal layout, 2 and 3 in the vertical one, and index % 2 picks
     * the child inside it; for example index 3 gives the second child of the vertical layout.
     */
    static TextView slot(View row, int index) {
        LinearLayout slots = row.findViewById(index < 2 ? R.id.ll_time_horizontal : R.id.ll_time_vertical);
        return slots.getChildAt(index % 2).findViewById(R.id.txt_time);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theAgendaIsSortedByRankAndGroupedUnderTheFirstSlotsDate() throws Exception {
        signIn(1, "anna", "Berg");
        AgendaActivity2 agenda = agenda(false);
        assertEquals("Agenda", agenda.getTitle().toString());
        ExpandableListAdapter adapter = list(agenda).getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("03/18/2027", adapter.getGroup(0));
        assertEquals("03/19/2027", adapter.getGroup(1));
        assertEquals("Opening keynote", text(row(agenda, 0, 0), R.id.txt_agenda_name));
        assertEquals("Financial results", text(row(agenda, 1, 0), R.id.txt_agenda_name));

        View workshops = row(agenda, 0, 1);
        assertEquals("Product workshops", text(workshops, R.id.txt_agenda_name));
        assertEquals("Venue: Room B", text(workshops, R.id.txt_location));
        // Slot 0 is the first child of the horizontal row, and slot 2 is the first child of the
        // vertical row.
        assertEquals("11:00 AM-12:00 PM", slot(workshops, 0).getText().toString());
        assertEquals("04:00 PM-05:00 PM", slot(workshops, 2).getText().toString());

        View results = row(agenda, 1, 0);
        assertEquals(agenda.getResources().getColor(R.color.text_sub_heading), slot(results, 0).getCurrentTextColor());
        assertEquals(agenda.getResources().getColor(R.color.white), slot(results, 1).getCurrentTextColor());
    }

    @Test
    public void myAgendaKeepsTheSessionsTheUserAttends() throws Exception {
        signIn(1, "anna", "Berg");
        AgendaActivity2 agenda = agenda(true);
        assertEquals("My Agenda", agenda.getTitle().toString());
        // Only one date group is left, because only the results session is kept for this user.
        assertEquals(1, list(agenda).getExpandableListAdapter().getGroupCount());
        assertEquals("Financial results", text(row(agenda, 0, 0), R.id.txt_agenda_name));
    }

    @Test
    public void myAgendaWithoutSessionsSaysSo() throws Exception {
        signIn(2, "Ben", "Okafor");
        // For user 2, agenda() returns on the dialog, since no list adapter ever appears.
        agenda(true);
        assertEquals("No data found", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void choosingASlotSavesItAndItStands() throws Exception {
        signIn(1, "anna", "Berg");
        AgendaActivity2 agenda = agenda(false);
        View workshops = row(agenda, 0, 1);
        ((View) slot(workshops, 1).getParent()).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Preference saved", ShadowToast.getTextOfLatestToast());
        // The last request's body must match this JSON exactly, key order included: user 1, event
        // 1, the workshops session's AgendaID 13 and the tapped slot's mapping id 132.
        assertEquals("{\"UserID\":1,\"EventID\":1,\"AgendaID\":13,\"AgendaTimingMappingID\":132}",
                new String(sent.get(sent.size() - 1).getBody()));
        Session session = (Session) list(agenda).getExpandableListAdapter().getChild(0, 1);
        // The adapter's own session object now shows the tapped slot as selected.
        assertTrue(session.getTimeSlots().get(1).isSelected());

        AgendaActivity2 again = agenda(true);
        // Two groups now, one more than My Agenda shows in myAgendaKeepsTheSessionsTheUserAttends,
        // and the tapped slot is still selected after a fresh load.
        assertEquals(2, list(again).getExpandableListAdapter().getGroupCount());
        TimeSlot kept = ((Session) list(again).getExpandableListAdapter().getChild(0, 0)).getTimeSlots().get(1);
        assertTrue(kept.isSelected());
    }

    @Test
    public void aFailedSaveIsSentAgainByTryAgain() throws Exception {
        signIn(1, "anna", "Berg");
        AgendaActivity2 agenda = agenda(false);
        // Stopped before the tap, so the save fails and the screen shows its error dialog.
        backend.stop();
        ((View) slot(row(agenda, 1, 0), 0).getParent()).performClick();
        waitFor(() -> dialog() != null);
        // Taken after the failed attempt, so the retry's body can be compared with it.
        String first = new String(sent.get(sent.size() - 1).getBody());

        restartBackend();
        // The positive button sends the save again; its body must match the failed one, so the
        // retry carries the same choice.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Preference saved", ShadowToast.getTextOfLatestToast());
        assertEquals(first, new String(sent.get(sent.size() - 1).getBody()));
    }

    @Test
    public void aFailedLoadOffersTryAgainAndCancelCloses() throws Exception {
        signIn(1, "anna", "Berg");
        // Stopped before opening, so agenda() returns on the load error dialog.
        backend.stop();
        AgendaActivity2 agenda = agenda(false);
        AlertDialog shown = dialog();
        restartBackend();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list(agenda).getExpandableListAdapter() != null);
        // After a successful retry of the load, the screen stays open.
        assertFalse(agenda.isFinishing());

        backend.stop();
        AgendaActivity2 failed = agenda(false);
        // Cancelling the dialog after a second failed load must close the screen; idle() lets the
        // main looper run the queued work before the check.
        dialog().cancel();
        idle();
        assertTrue(failed.isFinishing());
    }
}
