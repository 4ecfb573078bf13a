/*
 * Tests the session chat screen against the stub back end. A helper opens the chat through the
 * first session's details screen and waits until the comment list has rows; tests then read rows
 * by rendering them through the list adapter. Request counts come from the base class's `sent`
 * list, which only grows, so every count covers all requests queued since the test began. The last
 * test drives ChatManager directly through an inline callback, to check when timeline fetches may
 * be queued and what retry time a finished fetch reports.
 */
package com.telnevan.eventapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.Request;
import com.telnevan.eventapp.activity.ChatActivity;
import com.telnevan.eventapp.activity.SessionDetailsActivity;
import com.telnevan.eventapp.chat.ChatCallback;
import com.telnevan.eventapp.chat.ChatManager;
import com.telnevan.eventapp.chat.request.LikeRequest;
import com.telnevan.eventapp.chat.request.PostRequest;
import com.telnevan.eventapp.chat.request.TimelineRequest;
import com.telnevan.eventapp.model.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ChatTest extends AppTest {

    /**
     * Opening the chat with the details screen's button means the chat gets its intent from that
     * screen. waitFor keeps the main looper running until the timeline reply has filled the
     * adapter; without it, rows could not be read.
     */
    private ChatActivity chat() throws Exception {
        SessionDetailsActivity details = SessionDetailsTest.details(0, 0);
        details.findViewById(R.id.btn_session_details_chat).performClick();
        ChatActivity chat = follow(details, ChatActivity.class);
        waitFor(() -> list(chat).getAdapter().getCount() > 0);
        return chat;
    }

    private static ListView list(ChatActivity chat) {
        return chat.findViewById(R.id.commentList);
    }

    /**
     * Builds a new view for the given position with no view to reuse, so the result shows what the
     * adapter binds at the moment of the call.
     */
    private static View row(ChatActivity chat, int position) {
        return list(chat).getAdapter().getView(position, null, list(chat));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the queued requests that are instances of the given class. Because `sent` is never
     * cleared within a test, the count includes requests queued while the chat was opening.
     */
    private int count(Class<?> type) {
        int n = 0;
        for (Request<?> request : sent) {
            n += type.isInstance(request) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theSessionChatShowsPostsSendsAndLikes() throws Exception {
        ChatActivity chat = chat();
        assertEquals("Opening keynote", chat.getTitle().toString());
        View welcome = row(chat, 0);
        assertEquals("Ben Okafor", text(welcome, R.id.member_name));
        assertEquals("Welcome, everyone!", text(welcome, R.id.msg_text));
        // The time must be two digits, three capital letters, hh:mm, AM or PM, and a trailing
        // space; for example "05 MAR 09:30 AM " matches.
        assertTrue(text(welcome, R.id.post_time).matches("\\d\\d [A-Z]{3} \\d\\d:\\d\\d [AP]M "));
        assertEquals("Liked by You", text(welcome, R.id.status));

        // Taking the count before the click keeps the check independent of how many timeline
        // fetches the opening itself queued.
        int fetches = count(TimelineRequest.class);
        chat.findViewById(R.id.refresh).performClick();
        // The progress dialog is captured while it is the latest dialog, so the later checks still
        // refer to it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(fetches + 1, count(TimelineRequest.class));
        // This is the refresh request, the last one queued. Waiting for its reply ties the
        // dialog's closing to this fetch rather than to an earlier one.
        Request<?> refresh = sent.get(sent.size() - 1);
        waitFor(() -> refresh.hasHadResponseDelivered() && !progress.isShowing());
        assertTrue(!progress.isShowing());

        EditText message = chat.findViewById(R.id.txt_comment_message);
        // A message of only spaces must queue no PostRequest. A real message then clears the field
        // at once, and the list reaches two rows after the reply is handled.
        message.setText("   ");
        chat.findViewById(R.id.btn_post_comment).performClick();
        assertEquals(0, count(PostRequest.class));
        message.setText("Hello all");
        chat.findViewById(R.id.btn_post_comment).performClick();
        assertEquals("", message.getText().toString());
        waitFor(() -> list(chat).getAdapter().getCount() == 2);
        View mine = row(chat, 1);
        assertEquals("anna Berg", text(mine, R.id.member_name));
        assertEquals("Hello all", text(mine, R.id.msg_text));

        ((ToggleButton) mine.findViewById(R.id.toggle_like)).setChecked(true);
        assertEquals("Liked by You", text(mine, R.id.status));
        // Checking the toggle queues the like right away. The last request must therefore be a
        // LikeRequest for post 3, whose JSON body has like_status 1 and the poster's display name.
        Request<?> like = sent.get(sent.size() - 1);
        assertTrue(like instanceof LikeRequest && like.getUrl().endsWith("/like/3"));
        assertEquals("{\"like_status\":1,\"display_name\":\"anna Berg\"}", new String(like.getBody()));
    }

    @Test
    public void withoutANetworkNothingIsSentAndTheUserIsTold() throws Exception {
        ChatActivity chat = chat();
        ConnectivityManager manager = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app's connectivity check fails. From here on, each action
        // must show the support AlertDialog and must add nothing to `sent`.
        shadowOf(manager).setActiveNetworkInfo(null);
        int before = sent.size();
        View[] actions = {chat.findViewById(R.id.refresh), chat.findViewById(R.id.btn_post_comment)};
        for (View action : actions) {
            // Resetting clears the latest dialog, so each pass proves that its own click showed
            // the dialog and it is not a leftover.
            ShadowDialog.reset();
            ((EditText) chat.findViewById(R.id.txt_comment_message)).setText("Hi");
            action.performClick();
            assertTrue(noNetworkShown());
        }
        ShadowDialog.reset();
        // The like is requested through the activity's own method rather than a row toggle, and it
        // must meet the same no-network dialog.
        chat.onLikeRequested(1);
        assertTrue(noNetworkShown());
        ShadowDialog.reset();
        // Moving the looper two seconds ahead runs work posted with a delay. That work must also
        // end in the no-network dialog rather than in a request.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(noNetworkShown());
        assertEquals(before, sent.size());
    }

    /**
     * Only a showing support-library AlertDialog counts, which rules out progress dialogs and
     * platform alert dialogs.
     */
    private static boolean noNetworkShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing();
    }

    @Test
    public void theTimelineIsFetchedOneRequestAtATimeWhileInFront() throws Exception {
        List<Long> retries = new ArrayList<>();
        Session session = new Session();
        session.setEventId(1);
        // Only scheduleRetry records anything, because the test asserts just request counts and
        // retry times.
        ChatManager manager = new ChatManager(session, new ChatCallback() {
            public void showMessage(String message) { }
            public void showTimeline(List timeline) { }
            public void onTimelineLoaded() { }
            public void scheduleRetry(long time) { retries.add(time); }
        }, "anna Berg");

        // Before resume, fetchTimeline queues nothing. After resume it queues exactly one
        // TimelineRequest.
        manager.fetchTimeline();
        assertEquals(0, count(TimelineRequest.class));
        manager.resume();
        manager.fetchTimeline();
        assertEquals(1, count(TimelineRequest.class));
        // One recorded retry shows that the reply was handled, and that the manager asked for the
        // next fetch with a time of 1000 instead of fetching again itself.
        waitFor(() -> retries.size() == 1);
        assertEquals(Long.valueOf(1000), retries.get(0));

        manager.fetchTimeline();
        assertEquals(2, count(TimelineRequest.class));
        // After pause, fetchTimeline queues nothing again, so the total stays at two.
        manager.pause();
        manager.fetchTimeline();
        assertEquals(2, count(TimelineRequest.class));
    }
}
