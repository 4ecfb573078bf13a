/*
 * Tells the server that a user attended one agenda item of an event by POSTing the three ids as
 * JSON, then reads a Status and Message reply. A true Status delivers the message, and any other
 * outcome reaches the error listener.
 */
package com.telnevan.eventapp.api;

import com.android.volley.ServerError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
import com.telnevan.eventapp.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkAttendanceRequest extends ApiRequest {

	private int userId;
	private int eventId;
	private int agendaId;

	public MarkAttendanceRequest(int userId, int eventId, int agendaId,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(Method.POST, "https://api.example/InvestorsDay/API//UserRegister/MarkAttendance/",
				listener, errorListener);

		this.userId = userId;
		this.eventId = eventId;
		this.agendaId = agendaId;
	}


	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		String jsonString = new String(response.data);
		try {
			JSONObject obj = new JSONObject(jsonString);
			// Status defaults to false when absent, but Message is required: getString throws
			// without it, so even a true Status then ends in ParseError.
			boolean status = obj.optBoolean("Status");
			String message = obj.getString("Message");
			if (status) {
				return Response.success(message,
						HttpHeaderParser.parseCacheHeaders(response));
			} else {
				// The error carries the raw NetworkResponse rather than the message text, so
				// callers must read the body to learn why.
				return Response.error(new ServerError(
						response));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Response.error(new ParseError());
	}

	@Override
	public byte[] getBody() {
		JSONObject object = new JSONObject();
		try {
			object.put("UserID", userId);
			object.put("EventID", eventId);
			object.put("AgendaID", agendaId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString().getBytes();
	}

}
