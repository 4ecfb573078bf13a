package com.telnevan.eventapp.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ManagerErrorHandler implements Response.ErrorListener {

	final ChatManager manager;

	/**
	 * Listener for handling the error conditions which happens while posting
	 * a comment or a like
	 * 
	 * @param manager
	 */
	ManagerErrorHandler(ChatManager manager) {
		this.manager = manager;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Post and like failures take the timeline error path, so they also clear the in-progress
		// flag and can schedule a retry.
		manager.onTimelineError(error);
	}
}
