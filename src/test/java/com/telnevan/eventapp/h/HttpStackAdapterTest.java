/*
 * Checks HttpStackAdapter.resolveUrl. With SERVER_PROPERTY unset, a URL comes back unchanged. Once
 * the property names a server, the URL's scheme, host and port are replaced while its path and
 * query, a doubled slash included, are kept. The After method clears the system property so that
 * it cannot reach other tests.
 */
package com.telnevan.eventapp.h;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class HttpStackAdapterTest {

    private static final String URL = "https://api.eventhub.example:9000/em-nt/twetee/timeline/1?from=4";

    @After
    public void clearSetting() {
        System.clearProperty(HttpStackAdapter.SERVER_PROPERTY);
    }

    @Test
    public void theSettingSendsRequestsElsewhereWithPathAndQueryKept() {
        assertEquals(URL, HttpStackAdapter.resolveUrl(URL));
        System.setProperty(HttpStackAdapter.SERVER_PROPERTY, "http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/em-nt/twetee/timeline/1?from=4", HttpStackAdapter.resolveUrl(URL));
        assertEquals("http://127.0.0.1:8080/InvestorsDay/API//Speaker/GetSpeakers",
                HttpStackAdapter.resolveUrl("https://api.example/InvestorsDay/API//Speaker/GetSpeakers"));
    }
}
