/*
 * Holder for one rating and comment, with the ids that tie it to a user, event and session.
 */
package com.telnevan.eventapp.model;

/**
 * The user's feedback on a session: a rating and a comment.
 */
public class Feedback {
    private int feedbackId;
    private int eventId;
    private int agendaId;
    private int userId;
    private String comment;
    private int rating;

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setAgendaId(int agendaId) {
        this.agendaId = agendaId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Writes the same comment field as setComment, so whichever of the two is called last wins.
     */
    public void setFeedback(String feedback) {
        this.comment = feedback;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
