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
		// Only reports the failure: the timeline's in-progress flag and polling stay as they are.
		manager.callback.showMessage(manager.describeError(error));
	}
}
