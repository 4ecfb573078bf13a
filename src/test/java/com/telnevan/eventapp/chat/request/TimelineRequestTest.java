/*
 * Feeds TimelineRequest hand-built chat event lists and checks what it writes into a Timeline
 * object, then renders a post through TimelineAdapter to check its like-status text. post builds a
 * post event, type 0. like builds a like or dislike event whose event type equals its status. The
 * same Timeline is parsed into several times, so its events, lastEventId and the returned result
 * carry over from one call to the next.
 */
package com.telnevan.eventapp.chat.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.chat.model.LikeStatus;
import com.telnevan.eventapp.chat.model.Timeline;
import com.telnevan.eventapp.chat.model.TimelinePost;
import com.telnevan.eventapp.chat.ui.TimelineAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TimelineRequestTest {

    private static String post(int id, String name) {
        return "{\"event_type\":0,\"event_details\":{\"id\":" + id + ",\"created_on\":19860,\"display_name\":\""
                + name + "\",\"text\":\"t" + id + "\"}}";
    }

    private static String like(int id, int postId, String name, int status) {
        return "{\"event_type\":" + status + ",\"event_details\":{\"id\":" + id + ",\"post_id\":" + postId
                + ",\"display_name\":\"" + name + "\",\"like_status\":" + status + "}}";
    }

    private static Response parse(Timeline timeline, String body) {
        return new TimelineRequest(timeline, null, null).parseNetworkResponse(new NetworkResponse(body.getBytes()));
    }

    @Test
    public void postsAndLikesAreReadIntoTheTimeline() {
        Timeline timeline = new Timeline();
        timeline.userName = "Me";
        // Events 1 and 2 are posts. Event 3 is Me's like of post 1, events 4 and 5 are Bo's and
        // Me's dislikes of post 2, event 6 points at post 9, which does not exist, and the last
        // entry has no event fields at all.
        Response first = parse(timeline, "[" + post(1, "Ann") + "," + post(2, "Me") + "," + like(3, 1, "Me", 1)
                + "," + like(4, 2, "Bo", 2) + "," + like(5, 2, "Me", 2) + "," + like(6, 9, "Bo", 1) + ",{\"bad\":1}]");
        assertEquals(1, first.result);
        // Only the two posts become events; the likes are folded into them.
        assertEquals(2, timeline.events.size());
        // 6 is the highest event id in the reply, the like on the absent post 9 included.
        assertEquals(6, timeline.lastEventId);
        TimelinePost annsPost = (TimelinePost) timeline.events.get(0);
        assertEquals("t1", annsPost.getText());
        // created_on is in seconds: the expected 60000 ms is (19860 - 19800) * 1000, so the parser
        // subtracts a 19800-second offset.
        assertEquals(60000L, annsPost.getCreatedOn().getTime());
        assertEquals(Arrays.asList("Me"), annsPost.getLikedBy());
        // Status is taken from userName "Me": Me liked post 1, so LIKE, and Me disliked post 2, so
        // DISLIKE.
        assertEquals(LikeStatus.LIKE, annsPost.getStatus());
        TimelinePost myPost = (TimelinePost) timeline.events.get(1);
        assertEquals(Arrays.asList("Bo", "Me"), myPost.getDislikedBy());
        assertEquals(LikeStatus.DISLIKE, myPost.getStatus());

        // An empty array adds nothing and gives result 0.
        assertEquals(0, parse(timeline, "[]").result);
        // Keeps the events list object from before the next read, to show that the read puts a new
        // list in place rather than growing this one.
        java.util.List shown = timeline.events;
        assertEquals(2, parse(timeline, "[" + post(7, "Ann") + "]").result);
        assertEquals(3, timeline.events.size());
        // The list already on screen is not changed off the main thread.
        assertEquals(2, shown.size());
        // A JSON object where an array is expected gives a ParseError.
        assertTrue(parse(timeline, "{}").error instanceof ParseError);
    }

    private static String status(TimelinePost post) {
        // The adapter gets a one-post list; the row's status view holds the text under test.
        TimelineAdapter adapter = new TimelineAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(post), null);
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) row.findViewById(R.id.status)).getText().toString();
    }

    @Test
    public void likeStatusTexts() {
        TimelinePost post = new TimelinePost();
        post.setCreatedOn(new java.util.Date(0));
        post.getLikedBy().addAll(Arrays.asList("Me", "Ann", "Bo"));
        post.setStatus(LikeStatus.LIKE);
        // Me is one of three likers, so the text names You and counts the other 2.
        assertEquals("Liked by You & 2 others", status(post));
        post.getDislikedBy().add("Cy");
        post.setStatus(LikeStatus.UNKOWN);
        // With UNKOWN the text gives bare counts, 3 likes and 1 dislike, without You; the leading
        // space is part of the expected text.
        assertEquals(" Liked by 3 and disliked by 1", status(post));
        post.getLikedBy().clear();
        post.getDislikedBy().add("Me");
        post.setStatus(LikeStatus.DISLIKE);
        // With no likers left, the dislikers are Cy and Me, so the text is You & 1 other, in the
        // singular.
        assertEquals("Disliked by You & 1 other", status(post));
        post.setStatus(LikeStatus.UNKOWN);
        // UNKOWN with no likes shows only the dislike count, 2.
        assertEquals(" Disliked by 2", status(post));
    }
}
