package com.telnevan.eventapp.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the API's date texts and the chat's timestamps.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Rewrites a date text from one pattern to another, for example "03/18/2027 09:30:00 AM" with
     * "MM/dd/yyyy hh:mm:ss a" and "hh:mm a" gives "09:30 AM". A text that does not match the input
     * pattern is returned as it is.
     */
    public static String formatDate(String text, String inPattern, String outPattern) {
        if (text == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.US).parse(text);
            return new SimpleDateFormat(outPattern, Locale.US).format(date);
        } catch (ParseException e) {
            return text;
        }
    }

    /**
     * The date of a timestamp given in seconds since the epoch.
     */
    public static Date toDate(long seconds) {
        return new Date(seconds * 1000L);
    }
}
