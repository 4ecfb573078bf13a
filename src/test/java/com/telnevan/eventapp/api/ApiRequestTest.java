/*
 * Calls the parsers of AgendaListRequest and LoginRequest directly on hand-made NetworkResponse
 * bodies, with null listeners because nothing is delivered. It checks that sessions with absent or
 * null lists still parse, with empty timings and null feedback, and that a login reply without a
 * user object becomes an AuthFailureError.
 */
package com.telnevan.eventapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.telnevan.eventapp.model.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private static NetworkResponse reply(String body) {
        // In Volley, the one-argument NetworkResponse has status 200 and no headers.
        return new NetworkResponse(body.getBytes());
    }

    @Test
    public void sessionsWithoutSpeakersTimingOrFeedbackAreStillListed() {
        // The first session has no SpeakerList or Timing and a null FeedBack. The second has an
        // empty SpeakerList, one slot with id 7 and a one-entry feedback list whose rating, 4,
        // becomes the session's feedback.
        Response response = new AgendaListRequest(1, 1, null, null).parseNetworkResponse(reply(
                "[{\"AgendaId\":1,\"AgendaName\":\"Keynote\",\"FeedBack\":null},{\"AgendaId\":2,\"SpeakerList\":[],"
                        + "\"Timing\":[{\"AgendaTimingMappingID\":7}],\"FeedBack\":[{\"Rating\":4}]}]"));
        List<Session> sessions = (List<Session>) response.result;
        assertEquals(2, sessions.size());
        assertEquals("Keynote", sessions.get(0).getTitle());
        assertTrue(sessions.get(0).getTimings().isEmpty());
        assertNull(sessions.get(0).getFeedback());
        assertEquals(7, sessions.get(1).getTimings().get(0).getId());
        assertEquals(4, sessions.get(1).getFeedback().getRating());
    }

    @Test
    public void aLoginReplyWithoutTheUserIsUnauthorized() {
        Response response = new LoginRequest("nobody@example.com", null, null)
                .parseNetworkResponse(reply("{\"Message\":\"User not found\"}"));
        assertTrue(response.error instanceof AuthFailureError);
        assertEquals("unauthorized user", response.error.getMessage());
    }
}
