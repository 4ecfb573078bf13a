package com.telnevan.eventapp.chat;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.chat.model.Timeline;
import com.telnevan.eventapp.chat.request.LikeRequest;
import com.telnevan.eventapp.chat.request.PostRequest;
import com.telnevan.eventapp.chat.request.TimelineRequest;
import com.telnevan.eventapp.model.Session;

public class ChatManager {

	/**
	 * Set while a timeline request is queued. fetchTimeline starts no new one until a response, an
	 * error or cancelPending clears it.
	 */
	boolean updateInProgress = false;

	/**
	 * True only between resume and pause. Polling and retries stop once it is false.
	 */
	boolean inForeground = false;

	/**
	 * timeline instance to keep the state
	 */
	final Timeline timeline;

	/**
	 * instance of the callback activity
	 */
	ChatCallback callback;

	/**
	 * Listener to handle timeline state and response
	 */
	private Response.Listener<Integer> timelineResponseListener = new StateResponseListener(
			this);

	/**
	 * Error Listener to handle any timeline error events
	 */
	private Response.ErrorListener timelineErrorListener = new ManagerErrorListener(this);

	/**
	 * Listener to handle post message
	 */
	private Response.Listener<String> postResponseListener = new PostResponseListener(this);

	/**
	 * Error Listener to handle any post and like error events
	 */
	private Response.ErrorListener postErrorListener = new ManagerErrorHandler(this);

	/**
	 * @param session
	 * @param callback
	 * @param displayName
	 */
	public ChatManager(Session session, ChatCallback callback,
			String displayName) {
		this.callback = callback;
		// Events stay null until the first timeline response creates them, and lastEventId starts
		// at 0, so the first fetch asks from event 0.
		this.timeline = new Timeline();
		this.timeline.eventId = session.getEventId();
		this.timeline.userName = displayName;
	}

	/**
	 * 
	 * @param error
	 * @return error description
	 */
	String describeError(VolleyError error) {
		error.printStackTrace();
		return "Error has occurred";
	}

	public void cancelPending() {
		EventAppApplication.getInstance().cancelPendingRequests();
		// Cleared here so the next fetchTimeline can start, even if the cancelled request never
		// reports back.
		updateInProgress = false;
	}

	public void likePost(int postId) {
		LikeRequest request;
		request = new LikeRequest(timeline.userName, postId, 1,
				postResponseListener, postErrorListener);
		// Queued under the CHAT tag like the other chat requests. Success triggers a timeline
		// refresh.
		EventAppApplication.getInstance().addToRequestQueue(request, "CHAT");
	}

	public void onTimelineError(VolleyError error) {
		// Cleared before the retry so the scheduled fetch is not dropped as already in progress.
		updateInProgress = false;
		String message = describeError(error);
		callback.showMessage(message);
		if (inForeground) {
			callback.scheduleRetry(1 * 1000);
		}
	}

	public void postComment(String text) {
		PostRequest request = new PostRequest(timeline, text,
				postResponseListener, postErrorListener);
		EventAppApplication.getInstance().addToRequestQueue(request, "CHAT");
	}

	public void fetchTimeline() {

		// Allows one timeline request at a time and none while paused. The response or error
		// handler schedules the next poll.
		if (updateInProgress == false) {

			if (inForeground == true) {
				updateInProgress = true;
				TimelineRequest timelineRequest = new TimelineRequest(timeline,
						timelineResponseListener, timelineErrorListener);
				EventAppApplication.getInstance().addToRequestQueue(
						timelineRequest, "CHAT");
			} else {
				Log.d("CHAT", "app is in background hence cancelling the event");
			}
		} else {
			Log.d("CHAT", "Timeline event update already in progress");
		}
	}

	/**
	 * called when the activity has called onPause
	 */
	public void pause() {
		// Cancels first, then stops polling. A response still being handled sees inForeground
		// false and schedules no retry.
		cancelPending();
		inForeground = false;
	}

	/**
	 * called when the activity has reached in onResume state.
	 */
	public void resume() {
		// Set before fetching, because fetchTimeline does nothing while inForeground is false.
		inForeground = true;
		fetchTimeline();
	}

}
