/*
 * Fetches timeline events newer than the last seen id and merges them into the shared Timeline
 * while parsing. Posts become TimelinePost entries, and like or dislike events update the lists on
 * posts already known. The listener receives a state code telling whether anything changed. Each
 * parse advances lastEventId, so the next request built from the same timeline asks only for later
 * events.
 */
package com.telnevan.eventapp.chat.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telnevan.eventapp.chat.model.LikeStatus;
import com.telnevan.eventapp.chat.model.Timeline;
import com.telnevan.eventapp.chat.model.TimelinePost;
import com.telnevan.eventapp.network.ApiRequest;
import com.telnevan.eventapp.util2.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimelineRequest extends ApiRequest {

	private final Timeline timeline;

	private static final String logTag = TimelineRequest.class.toString();

	String charset = "charset=utf-8";

	/**
	 * Fetch the progress on the timeline.
	 * 
	 * @param timeline
	 * @param responseListener
	 * @param errorListener
	 */

	public TimelineRequest(Timeline timeline,
			Response.Listener<Integer> responseListener, Response.ErrorListener errorListener) {
		// The query is fixed when the request is built, so it uses the lastEventId left by the
		// previous parse; for example, after event 42 the next request asks from 42.
		super(
				Method.GET,
				"https://api.eventhub.example:9000/em-nt/twetee/timeline/"
						+ timeline.eventId + "?from=" + timeline.lastEventId,

				responseListener, errorListener);
		this.timeline = timeline;
	}

	/**
	 * Parser for the feed events which have been received as a result from
	 * volley. Returns 0 when nothing changed, 1 when the timeline was created
	 * and 2 when new events were loaded.
	 */
	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {

		try {

			Integer state = 0;

			// Both collections are created on the first response, which makes a fresh timeline
			// report state 1.
			if (timeline.eventsById == null || timeline.events == null) {
				timeline.eventsById = new HashMap();
				timeline.events = new ArrayList();
				state = 1;
			}

			String jsonString = new String(response.data);

			JSONArray timelineObj = new JSONArray(jsonString);
			// New posts go into a copy, so the list on screen is never changed off the main thread.
			ArrayList events = new ArrayList(timeline.events);

			for (int i = 0; i < timelineObj.length(); i++) {

				// State stays 1 on the first parse even when events arrive, because only other
				// states are moved to 2; an empty array on a later parse leaves it at 0.
				if (state != 1)
					state = 2;

				// A malformed entry is skipped on its own, and the rest of the array is still
				// applied.
				try {

					JSONObject obj = timelineObj.getJSONObject(i);

					int eventType = obj.getInt("event_type");
					JSONObject detailsObj = obj.getJSONObject("event_details");

					switch (eventType) {
					case 0: {
						TimelinePost post = new TimelinePost();
						post.setId(detailsObj.getInt("id"));
						timeline.lastEventId = detailsObj.getInt("id");
						// server timestamp is shifted back by 19800 seconds (5h30m)
						post.setCreatedOn(DateUtils.toDate(detailsObj
								.getLong("created_on") - 19800));
						post.setDisplayName(detailsObj.getString("display_name"));
						post.setText(detailsObj.getString("text"));
						timeline.eventsById.put(post.getId(), post);
						events.add(post);
						break;
					}

					case 1:
					case 2:
						int postId = detailsObj.getInt("post_id");
						String displayName = detailsObj
								.getString("display_name");
						int likeStatus = detailsObj.getInt("like_status");

						// Like events for a post not seen yet are dropped, but they still advance
						// lastEventId below.
						if (timeline.eventsById.containsKey(postId)) {

							if (likeStatus == 1) {
								((TimelinePost) timeline.eventsById.get(postId))
										.getLikedBy().add(displayName);
							} else if (likeStatus == 2) {
								((TimelinePost) timeline.eventsById.get(postId))
										.getDislikedBy().add(displayName);
							} else {
								Log.d(logTag, "Unknow status");
							}

							// Any like_status other than 1 from the current user marks the post
							// DISLIKE.
							if (timeline.isCurrentUser(displayName)) {
								if (likeStatus == 1) {
									((TimelinePost) timeline.eventsById
											.get(postId))
											.setStatus(LikeStatus.LIKE);
								} else {

									((TimelinePost) timeline.eventsById
											.get(postId))
											.setStatus(LikeStatus.DISLIKE);
								}

							}
						}

						timeline.lastEventId = detailsObj.getInt("id");
						break;
					default:
						Log.d(logTag, " Unkown event type ignore");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The new list replaces the old one only after every entry is handled.
			timeline.events = events;
			return Response.success(state,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {

			e.printStackTrace();
			// A body that is not a JSON array ends here and goes to the error listener as a
			// ParseError.
			return Response.error(new ParseError());
		}
	}

}
