package com.telnevan.eventapp.model;

/**
 * A message shown to the user for a failed request.
 */
public class ErrorMessage {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
