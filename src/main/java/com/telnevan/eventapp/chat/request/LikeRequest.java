/*
 * Builds a POST that records a like or dislike on one post. It sends the like status and display
 * name as a JSON body and hands the response body, decoded as UTF-8 text, to the success listener.
 */
package com.telnevan.eventapp.chat.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telnevan.eventapp.network.ApiRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeRequest extends ApiRequest {

	private String userName;
	private int likeStatus;

	private final String charset = "charset=utf-8";

	/**
	 * @param userName
	 * @param postId
	 * @param likeStatus
	 *            1 for like or 2 for dislike status.
	 * @param listener
	 */
	public LikeRequest(String userName, int postId, int likeStatus,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {

		super(
				Method.POST,
				"https://api.eventhub.example:9000/em-nt/twetee/like/" + postId,
				listener, errorListener);
		this.userName = userName;
		this.likeStatus = likeStatus;
	}

	/**
	 * A failed UTF-8 decode is returned as a ParseError, so the error listener runs instead of the
	 * success listener.
	 */
	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		try {
			byte[] responseData = response.data;
			return Response
					.success(new String(responseData, "UTF-8"),
							HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return Response.error(new ParseError());
		}
	}

	@Override
	public byte[] getBody() {

		// The body is rebuilt on each call; if a put fails, the object is sent with only the keys
		// added before the failure.
		JSONObject obj = new JSONObject();

		try {
			obj.put("like_status", likeStatus);
			obj.put("display_name", userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString().getBytes();

	}
}
