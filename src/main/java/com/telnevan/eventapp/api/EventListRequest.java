/*
 * Fetches the events for one user through a GET whose query carries the user id. It converts the
 * top-level JSON array into Event objects, one per element and in reply order. Any JSONException,
 * such as a reply that is an object rather than an array, yields a ParseError.
 */
package com.telnevan.eventapp.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.telnevan.eventapp.model.Event;
import com.telnevan.eventapp.network.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventListRequest extends ApiRequest {

	public EventListRequest(int userId,Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, "https://api.example/InvestorsDay/API//Event/GetEventForUser"
				+ "?userID=" + userId, listener,
				errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		String jsonString = new String(response.data);
		List<Event> events = new ArrayList<Event>();

		try {
			Event event;
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				event = new Event();
				event.setEventName( item.optString("EventName"));
				event.setEventDescription(item.optString("EventDescription"));
				// Dates and times are kept as the reply's raw strings; nothing here parses or
				// checks their format.
				event.setStartDate( item.optString("EventStartDate"));
				event.setEndDate( item.optString("EventEndDate"));
				event.setStartTime( item.optString("EventStartTime"));
				event.setEndTime( item.optString("EventEndTime"));
				// Missing flags read as false, and a missing EventId reads as 0.
				event.setActive( item.optBoolean("IsActive"));				
				event.setAttended ( item.optBoolean("IsAttended")) ;
				event.setImageLink(item.optString("ImageLink"));				
				event.setEventId( item.optInt("EventId"));

				events.add(event);
			}

			return Response.success(events,
					null);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return Response.error(new ParseError());
	}

}
