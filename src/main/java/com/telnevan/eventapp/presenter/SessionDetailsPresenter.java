package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.activity.SessionDetailsActivity;
import com.telnevan.eventapp.api.FeedbackRequest;
import com.telnevan.eventapp.api.MarkAttendanceRequest;
import com.telnevan.eventapp.view.SessionView;

public class SessionDetailsPresenter {

    /**
     * Comment listeners serve postFeedback; rating listeners serve loadSessionDetails.
     */
    private Response.Listener<String> commentListener = new SessionCommentCallback(this);
    private Response.ErrorListener commentErrorListener = new SessionCommentErrorCallback(this);
    private Response.Listener<String> ratingListener = new SessionRatingCallback(this);
    private Response.ErrorListener ratingErrorListener = new SessionRatingErrorCallback(this);

    SessionView view;

    public SessionDetailsPresenter(SessionView view) {
        this.view = view;
    }

    /**
     * Sends a MarkAttendanceRequest; the reply goes to onAttendanceMarked or onAttendanceError.
     */
    public void loadSessionDetails(int eventId, int agendaId, int userId) {
        MarkAttendanceRequest request = new MarkAttendanceRequest(eventId, agendaId, userId, ratingListener, ratingErrorListener);
        EventAppApplication.getInstance().addToRequestQueue(request, SessionDetailsActivity.class.getName());
    }

    /**
     * Argument order differs from loadSessionDetails: userId first, then eventId. The reply goes
     * to onFeedbackSaved or onFeedbackError.
     */
    public void postFeedback(int userId, int eventId, int sessionId, int Rating, String feedBack) {
        FeedbackRequest request = new FeedbackRequest(userId, eventId, sessionId, Rating, feedBack, commentListener,
                commentErrorListener);
        EventAppApplication.getInstance().addToRequestQueue(request, SessionDetailsActivity.class.getName());
    }
}
