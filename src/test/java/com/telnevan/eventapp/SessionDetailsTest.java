/*
 * Drives the session details screen through Robolectric and checks its displayed texts, its toasts
 * and the JSON body of the last request recorded in sent. Each test signs in and opens a session,
 * mostly through details(group, child), then acts on the views. text reads a TextView found below
 * any view. feedbackDialog finds the feedback dialog by its fragment tag. Tests that call
 * backend.stop() make the next request fail, which reaches the error paths.
 */
package com.telnevan.eventapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnevan.eventapp.activity.AgendaActivity;
import com.telnevan.eventapp.activity.AgendaActivity2;
import com.telnevan.eventapp.activity.SessionDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SessionDetailsTest extends AppTest {

    /** Opens the details of a session of the agenda, as a tap on its row does. */
    static SessionDetailsActivity details(int group, int child) throws Exception {
        // Sign-in comes before the agenda is built; the request bodies checked below all carry
        // this user id, 1.
        signIn(1, "anna", "Berg");
        // group and child pick a row of the grouped agenda. details(0, 0) opens the session with
        // AgendaID 11, and details(1, 0) opens the one with AgendaID 12, as the request bodies
        // below show.
        AgendaActivity2 agenda = AgendaTest.agenda(false);
        AgendaTest.row(agenda, group, child).performClick();
        // follow gives the SessionDetailsActivity that the row click started from agenda.
        return follow(agenda, SessionDetailsActivity.class);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Fragment feedbackDialog(SessionDetailsActivity details) {
        // Gives null when no fragment with this tag is attached, so assertNotNull on it shows that
        // the dialog stayed open.
        return details.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    @Test
    public void detailsShowTheSessionItsSlotsSpeakersAndEarlierRating() throws Exception {
        SessionDetailsActivity details = details(0, 0);
        assertEquals("Opening keynote", text(details.getWindow().getDecorView(), R.id.txt_agenda_title));
        assertEquals("Venue: Main hall", text(details.getWindow().getDecorView(), R.id.txt_agenda_location));
        assertEquals("Where the company stands and where it goes.", text(details.getWindow().getDecorView(), R.id.txt_agenda_details));
        // The first child of ll_horizontal is the first time slot; its text joins start and end as
        // "09:00 AM-10:00 AM".
        assertEquals("09:00 AM-10:00 AM", text(((LinearLayout) details.findViewById(R.id.ll_horizontal)).getChildAt(0), R.id.txt_time));
        View speaker = ((LinearLayout) details.findViewById(R.id.ll_session_details_speaker_list)).getChildAt(0);
        assertEquals("Dana Whitfield", text(speaker, R.id.nametext));
        assertEquals("Chief Executive Officer", text(speaker, R.id.designationtext));
        assertEquals("dana@example.com", text(speaker, R.id.emailtext));
        // 4 is the earlier rating shown for session (0, 0). Its attendance button is disabled,
        // unlike the one for (1, 0) in the next test.
        assertEquals(4f, ((RatingBar) details.findViewById(R.id.rb_session_details)).getRating(), 0f);
        assertFalse(details.findViewById(R.id.btn_session_details_attendance).isEnabled());
    }

    @Test
    public void attendanceIsMarked() throws Exception {
        SessionDetailsActivity details = details(1, 0);
        Button attendance = details.findViewById(R.id.btn_session_details_attendance);
        assertTrue(attendance.isEnabled());
        attendance.performClick();
        // The toast appears only once the reply is handled, so the test waits for it before
        // reading its text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Attendance marked", ShadowToast.getTextOfLatestToast());
        assertEquals("Attended", attendance.getText().toString());
        // The last recorded body names user 1, event 1 and agenda 12, the session at group 1,
        // child 0.
        assertEquals("{\"UserID\":1,\"EventID\":1,\"AgendaID\":12}", new String(sent.get(sent.size() - 1).getBody()));
    }

    @Test
    public void aFailedAttendanceSaysSo() throws Exception {
        SessionDetailsActivity details = details(1, 0);
        // With the back end stopped, the attendance request fails and the error toast is shown in
        // place of the success one.
        backend.stop();
        details.findViewById(R.id.btn_session_details_attendance).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Sorry!!! Unable to mark your attendance", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensWithTheEarlierCommentAndIsSubmitted() throws Exception {
        SessionDetailsActivity details = details(0, 0);
        RatingBar rating = details.findViewById(R.id.rb_session_details);
        // The listener is called directly with fromUser true, as a user's touch would call it, so
        // the screen opens the feedback dialog for rating 2.
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 2f, true);
        // Runs the queued work, so the dialog fragment is attached before feedbackDialog looks for
        // it.
        idle();
        View form = feedbackDialog(details).getView();
        TextInputLayout comment = form.findViewById(R.id.til2);
        // The comment field holds the earlier feedback text, while the dialog's bar takes the
        // newly chosen 2 rather than the stored 4.
        assertEquals("Clear and short", comment.getEditText().getText().toString());
        assertEquals(2f, ((RatingBar) form.findViewById(R.id.rb_session_feeback)).getRating(), 0f);

        comment.getEditText().setText("");
        form.findViewById(R.id.btn_feedback_submit).performClick();
        // An empty comment is refused on the form: the field shows an error and the dialog stays
        // open.
        assertEquals("Please enter comment", comment.getError().toString());
        assertNotNull(feedbackDialog(details));

        comment.getEditText().setText("Too short");
        form.findViewById(R.id.btn_feedback_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        // The saved body carries the typed comment and the new rating 2, and after success the
        // screen's bar keeps 2.
        assertEquals("{\"UserID\":1,\"EventID\":1,\"AgendaID\":11,\"FeedBack\":\"Too short\",\"Rating\":2}",
                new String(sent.get(sent.size() - 1).getBody()));
        assertEquals(2f, rating.getRating(), 0f);
    }

    @Test
    public void cancelledOrFailedFeedbackPutsTheStoredRatingBack() throws Exception {
        SessionDetailsActivity details = details(0, 0);
        RatingBar rating = details.findViewById(R.id.rb_session_details);
        // The bar is moved to 1 first, so finding 4 after the cancel shows that the stored rating
        // was put back.
        rating.setRating(1f);
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 1f, true);
        idle();
        feedbackDialog(details).getView().findViewById(R.id.btn_feedback_cancel).performClick();
        assertEquals(4f, rating.getRating(), 0f);

        backend.stop();
        // submitFeedback is called without the dialog, to reach the failure path while the back
        // end is stopped; the bar shows the stored 4 again.
        details.submitFeedback(1, "Later");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed to save feedback. Please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(4f, rating.getRating(), 0f);
    }

    @Test
    public void theFlatAgendaListsOpensAndSaves() throws Exception {
        signIn(1, "anna", "Berg");
        // The flat AgendaActivity is started directly with an event_name extra, not through a row
        // click.
        AgendaActivity agenda = start(AgendaActivity.class,
                new Intent(context(), AgendaActivity.class).putExtra("event_name", "Investor Day 2027"));
        RecyclerView list = agenda.findViewById(R.id.rv_agenda_list);
        // The rows come from an asynchronous reply, so the test waits for items before counting
        // them.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, list.getItemDecorationCount());
        // Measuring and laying out the list in a 480 by 2000 box creates the row views that
        // getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Opening keynote", text(list.getChildAt(0), R.id.txt_agenda_name));

        list.getChildAt(0).performClick();
        // This only checks that a row click opens the details; the test then goes back to the list
        // and clicks the first time slot of its third row.
        follow(agenda, SessionDetailsActivity.class);

        ((LinearLayout) list.getChildAt(2).findViewById(R.id.ll_time_horizontal)).getChildAt(0).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Preference saved", ShadowToast.getTextOfLatestToast());
        // Agenda 13 is the third row's session and 131 is the id of its first slot.
        assertEquals("{\"UserID\":1,\"EventID\":1,\"AgendaID\":13,\"AgendaTimingMappingID\":131}",
                new String(sent.get(sent.size() - 1).getBody()));
    }
}
