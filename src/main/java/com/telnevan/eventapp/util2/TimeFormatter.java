package com.telnevan.eventapp.util2;

/**
 * Formats one part of a person's name for display: trimmed, with a capital first letter.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(String namePart) {
        if (namePart == null || namePart.trim().length() == 0) {
            return "";
        }
        String trimmed = namePart.trim();
        return Character.toUpperCase(trimmed.charAt(0)) + trimmed.substring(1);
    }
}
