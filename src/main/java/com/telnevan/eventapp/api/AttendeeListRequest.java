package com.telnevan.eventapp.api;

import com.android.volley.aa;
import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.y;
import com.android.volley.z;
import com.telnevan.eventapp.model.Attendee;
import com.telnevan.eventapp.network.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeListRequest extends ApiRequest {

	public AttendeeListRequest(int eventId,aa listener,
			z errorListener) {
		// request method 0 (GET)
		super(0, "https://api.example/InvestorsDay/API//UserRegister/GetAttendeeForEvent"
				+ "?eventid=" + eventId, listener,
				errorListener);
	}

	@Override
	protected y a(
			n response) {
		String jsonString = new String(response.b);
		List<Attendee> attendees = new ArrayList<Attendee>();

		try {
			Attendee attendee;
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i <array.length(); i++) {
				JSONObject event = array.getJSONObject(i);
				attendee = new Attendee();
				attendee.setFirstName( event.optString("User_FirstName"));
				attendee.setLastName(event.optString("User_LastName"));
				attendee.setEmail(event.optString("User_Email"));
				attendee.setCompanyName(event.optString("CompanyName"));				
				attendee.setUserId(event.optInt("UserId"));
				attendee.setImageLink( event.optString("ImageLink"));
				
				attendees.add(attendee);
			}

			return y.a(attendees,
					null);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return y.a(new p());
	}

}
