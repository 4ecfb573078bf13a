package com.telnevan.eventapp.chat;

import com.android.volley.Response;

class PostResponseListener implements Response.Listener<String> {

	final ChatManager manager;

	/**
	 * Listener to fetch the post comment response string
	 * 
	 * @param manager
	 */
	PostResponseListener(ChatManager manager) {
		this.manager = manager;
	}

	/**
	 * Once the post is received refresh the timeline and look for new messages.
	 * 
	 * @param text
	 */

	public void refreshTimeline(String text) {
		// The response text is ignored. The refresh is skipped if a timeline request is already
		// running or the app is paused.
		manager.fetchTimeline();
	}

	@Override
	public void onResponse(String response) {
		refreshTimeline(response);
	}
}
