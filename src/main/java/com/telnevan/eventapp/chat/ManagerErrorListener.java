package com.telnevan.eventapp.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ManagerErrorListener implements Response.ErrorListener {

	final ChatManager manager;

	/**
	 * Listener for handling the error conditions which happens while fetching
	 * the timeline
	 * 
	 * @param manager
	 */
	ManagerErrorListener(ChatManager manager) {
		this.manager = manager;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Resets the in-progress flag, shows a message and, in the foreground, retries after 1 *
		// 1000.
		manager.onTimelineError(error);
	}
}
