package com.telnevan.eventapp.fragment;

/**
 * The Interface FeedbackListener
 *
 * Provides callback function for FeedbackDialog fragment
 */
public interface FeedbackListener {
    /**
     * Called with the current rating when the dialog is cancelled
     *
     * @param rating assgined rating
     */
    void showRating(int rating);

    /**
     * Called with the rating and comment when feedback is submitted
     *
     * @param rating assgined rating
     * @param comment given comment
     */
    void submitFeedback(int rating, String comment);
}
