/*
 * Builds the photo gallery screen only to reach its toErrorMessage method, then checks which
 * string resource each Volley error type is given. Server, timeout and network errors share the
 * server-not-available text, a missing connection gets the network-unavailable text and a parse
 * error gets the generic text.
 */
package com.telnevan.eventapp.activity;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.telnevan.eventapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessageTest {

    @Test
    public void eachRequestErrorGetsItsMessage() {
        PhotoGalleryActivity screen = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        String server = screen.getString(R.string.err_server_not_available);
        assertEquals(server, screen.toErrorMessage(new ServerError()).getMessage());
        assertEquals(server, screen.toErrorMessage(new TimeoutError()).getMessage());
        assertEquals(server, screen.toErrorMessage(new NetworkError()).getMessage());
        // In Volley, NoConnectionError is a subclass of NetworkError, yet it is given a different
        // text from NetworkError.
        assertEquals(screen.getString(R.string.err_network_unavailable),
                screen.toErrorMessage(new NoConnectionError()).getMessage());
        assertEquals(screen.getString(R.string.err_other_error), screen.toErrorMessage(new ParseError()).getMessage());
    }
}
