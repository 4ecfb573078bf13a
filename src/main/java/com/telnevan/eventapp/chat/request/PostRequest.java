/*
 * Builds a POST that adds a text comment to the timeline's event, with the event id in the path.
 * The text and the timeline's user name are sent as a JSON body, and the success listener receives
 * the response as plain text.
 */
package com.telnevan.eventapp.chat.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telnevan.eventapp.chat.model.Timeline;
import com.telnevan.eventapp.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRequest extends ApiRequest {

	private final String charset = "charset=utf-8";

	/**
	 * The text post by the user in public place
	 */
	private final String text;

	private final String userName;

	public PostRequest(Timeline timeline, String text,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST,
				"https://api.eventhub.example:9000/em-nt/twetee/posts/"
						+ timeline.eventId, listener, errorListener);
		// The user name is read once here, so a later change to the timeline's name does not alter
		// a request already built.
		this.userName = timeline.userName;
		this.text = text;
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		String jsonString;
		byte[] responseData = response.data;

		jsonString = new String(responseData);

		return Response.success(jsonString,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public byte[] getBody() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("text", text);
			obj.put("display_name", userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString().getBytes();
	}

}
