/*
 * Opens the feedback dialog when the user changes a session's star rating. The dialog is prefilled
 * with any earlier comment and the new rating, and rating changes made from code are ignored.
 */
package com.telnevan.eventapp.activity;

import android.widget.RatingBar;

import com.telnevan.eventapp.fragment.FeedbackDialogFragment;
import com.telnevan.eventapp.model.Session;

class SessionRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final SessionDetailsActivity activity;
    final Session session;

    SessionRatingChangeListener(SessionDetailsActivity activity, Session session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is false when the rating is set from code, so only the user's touches open the
        // dialog.
        if (fromUser) {
            // Without earlier feedback the comment starts empty. The rating is truncated, so 3.5 stars is sent as 3.
            FeedbackDialogFragment dialogFragment =
                    FeedbackDialogFragment.newInstance(session.getFeedback() != null ? session.getFeedback().getComment() : "",
                            (int) rating);
            dialogFragment.show(activity.getSupportFragmentManager(), "TAG");
        }
    }
}
