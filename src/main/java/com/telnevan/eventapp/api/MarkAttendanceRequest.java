package com.telnevan.eventapp.api;

import com.android.volley.aa;
import com.android.volley.ad;
import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.toolbox.j;
import com.android.volley.y;
import com.android.volley.z;
import com.telnevan.eventapp.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkAttendanceRequest extends ApiRequest {

	private int userId;
	private int eventId;
	private int agendaId;

	public MarkAttendanceRequest(int userId, int eventId, int agendaId,
			aa listener, z errorListener) {
		// request method 1 (POST)
		super(1, "https://api.example/InvestorsDay/API//UserRegister/MarkAttendance/",
				listener, errorListener);

		this.userId = userId;
		this.eventId = eventId;
		this.agendaId = agendaId;
	}


	@Override
	protected y a(
			n response) {
		String jsonString = new String(response.b);
		try {
			JSONObject obj = new JSONObject(jsonString);
			boolean status = obj.optBoolean("Status");
			String message = obj.getString("Message");
			if (status) {
				return y.a(message,
						j.a(response));
			} else {
				return y.a(new ad(
						response));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return y.a(new p());
	}

	@Override
	public byte[] s() {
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
