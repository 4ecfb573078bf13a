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
			Event event1;
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject event = array.getJSONObject(i);
				event1 = new Event();
				event1.setEventName( event.optString("EventName"));
				event1.setEventDescription(event.optString("EventDescription"));
				event1.setStartDate( event.optString("EventStartDate"));
				event1.setEndDate( event.optString("EventEndDate"));
				event1.setStartTime( event.optString("EventStartTime"));
				event1.setEndTime( event.optString("EventEndTime"));
				event1.setActive( event.optBoolean("IsActive"));				
				event1.setAttended ( event.optBoolean("IsAttended")) ;
				event1.setImageLink(event.optString("ImageLink"));				
				event1.setEventId( event.optInt("EventId"));

				events.add(event1);
			}

			return Response.success(events,
					null);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return Response.error(new ParseError());
	}

}
