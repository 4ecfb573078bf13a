package com.telnevan.eventapp.chat;

import android.util.Log;

import com.android.volley.Response;

/**
 * @see TimelineRequest#parseNetworkResponse(NetworkResponse response)
 * 
 */
class StateResponseListener implements Response.Listener<Integer> {

	final ChatManager manager;

	/**
	 * Listener to receive the state information of the timeline.
	 * 
	 * @param manager
	 */
	StateResponseListener(ChatManager manager) {
		this.manager = manager;
	}

	/**
	 * State information as received from the parser to indicate what is the
	 * state: 0 no change, 1 timeline initialised, 2 timeline loaded.
	 * 
	 * @param state
	 *            as sent by the parser
	 */
	public void handleState(Integer state) {

		// Unboxing means a null state would throw. The parser only returns 0, 1 or 2.
		switch (state) {
		case 0:
			break;
		case 1:
			// falls through: a created timeline is handed over as a load is
		case 2:
			// Each response that changed the timeline hands over its new list.
			manager.callback.showTimeline(manager.timeline.events);
			manager.callback.onTimelineLoaded();
			break;
		default:
			Log.d("CHAT", "Unknown state");
			break;
		}

		// Cleared for every state, including 0 and unknown ones, so polling continues.
		manager.updateInProgress = false;

		/**
		 * if the activity was in forground then schedule the next refresh.
		 */
		if (manager.inForeground == true) {
			manager.callback.scheduleRetry(1 * 1000);
		}
	}

	@Override
	public void onResponse(Integer response) {
		handleState(response);
	}
}
