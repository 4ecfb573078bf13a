/*
 * Loads one event's attendees with a GET and maps each element of the top-level JSON array to an
 * Attendee. Missing fields fall back to the opt defaults. A reply that is not an array, or an
 * element that is not an object, yields a ParseError instead of a list.
 */
package com.telnevan.eventapp.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.telnevan.eventapp.model.Attendee;
import com.telnevan.eventapp.network.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeListRequest extends ApiRequest {

	public AttendeeListRequest(int eventId,Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, "https://api.example/InvestorsDay/API//UserRegister/GetAttendeeForEvent"
				+ "?eventid=" + eventId, listener,
				errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		String jsonString = new String(response.data);
		List<Attendee> attendees = new ArrayList<Attendee>();

		try {
			Attendee attendee;
			JSONArray array = new JSONArray(jsonString);
			// Elements keep their reply order, and an empty array gives an empty list that still
			// counts as success.
			for (int i = 0; i <array.length(); i++) {
				JSONObject user = array.getJSONObject(i);
				attendee = new Attendee();
				attendee.setFirstName( user.optString("User_FirstName"));
				attendee.setLastName(user.optString("User_LastName"));
				attendee.setEmail(user.optString("User_Email"));
				attendee.setCompanyName(user.optString("CompanyName"));				
				attendee.setUserId(user.optInt("UserId"));
				attendee.setImageLink( user.optString("ImageLink"));
				
				attendees.add(attendee);
			}

			// No cache entry is passed, so this list is not written to Volley's cache.
			return Response.success(attendees,
					null);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return Response.error(new ParseError());
	}

}
