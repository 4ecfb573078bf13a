package com.telnevan.eventapp.view;

import com.android.volley.VolleyError;

/**
 * Session details screen: attendance and feedback replies.
 */
public interface SessionView {

    void onAttendanceMarked(String message);

    void onAttendanceError(VolleyError error);

    void onFeedbackSaved(String message);

    void onFeedbackError(VolleyError error);
}
