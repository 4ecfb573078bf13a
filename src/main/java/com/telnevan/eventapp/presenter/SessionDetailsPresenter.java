/*
 * Sends the two session-detail network calls, each queued on the application's shared request
 * queue tagged with SessionDetailsActivity's class name. markAttendance sends a
 * MarkAttendanceRequest whose reply reaches onAttendanceMarked or onAttendanceError through the
 * rating callback pair. postFeedback sends a FeedbackRequest answered through the comment pair.
 * The four listener objects are made once per presenter, and each reads the view field when its
 * reply arrives.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.activity.SessionDetailsActivity;
import com.telnevan.eventapp.api.FeedbackRequest;
import com.telnevan.eventapp.api.MarkAttendanceRequest;
import com.telnevan.eventapp.view.SessionView;

public class SessionDetailsPresenter {

    /**
     * Comment listeners serve postFeedback; attendance listeners serve markAttendance.
     */
    private Response.Listener<String> commentListener = new SessionCommentCallback(this);
    private Response.ErrorListener commentErrorListener = new SessionCommentErrorCallback(this);
    private Response.Listener<String> attendanceListener = new SessionRatingCallback(this);
    private Response.ErrorListener attendanceErrorListener = new SessionRatingErrorCallback(this);

    /**
     * Package-visible so the callback classes in this package can reach it when a reply arrives.
     */
    SessionView view;

    public SessionDetailsPresenter(SessionView view) {
        this.view = view;
    }

    public void markAttendance(int userId, int eventId, int agendaId) {
        MarkAttendanceRequest request = new MarkAttendanceRequest(userId, eventId, agendaId, attendanceListener, attendanceErrorListener);
        EventAppApplication.getInstance().addToRequestQueue(request, SessionDetailsActivity.class.getName());
    }

    /**
     * The reply goes to onFeedbackSaved or onFeedbackError.
     */
    public void postFeedback(int userId, int eventId, int sessionId, int rating, String feedback) {
        FeedbackRequest request = new FeedbackRequest(userId, eventId, sessionId, rating, feedback, commentListener,
                commentErrorListener);
        EventAppApplication.getInstance().addToRequestQueue(request, SessionDetailsActivity.class.getName());
    }
}
