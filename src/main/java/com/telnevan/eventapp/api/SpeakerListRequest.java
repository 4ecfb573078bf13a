/*
 * Loads all speakers with a GET and maps each element of the top-level JSON array to a Speaker. It
 * reads the same field keys that AgendaListRequest reads from each session's SpeakerList. A reply
 * that is not an array, or an element that is not an object, yields a ParseError.
 */
package com.telnevan.eventapp.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.telnevan.eventapp.model.Speaker;
import com.telnevan.eventapp.network.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerListRequest extends ApiRequest {

	public SpeakerListRequest(Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, "https://api.example/InvestorsDay/API//Speaker/GetSpeakers",
				listener, errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		String jsonString = new String(response.data);
		List<Speaker> speakers = new ArrayList<Speaker>();

		try {
			Speaker speaker;
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject res = array.getJSONObject(i);
					speaker = new Speaker();
					// Missing ids read as 0 and missing text fields as "", so partial entries
					// still reach the list.
					speaker.setSpeakerId(res.optInt("SpeakerID"));
					speaker.setName(res.optString("SpeakerName"));
					speaker.setDesignation(res.optString("SpeakerDesignation"));
					speaker.setMobile(res.optString("SpeakerMobile"));
					speaker.setEmailId(res.optString("SpeakerEmailID"));
					speaker.setEmployeeCode( res.optString("SpeakerEmployeeCode") );
					speaker.setImage(res.optString("SpeakerImage"));
					
				speakers.add(speaker);
			}
			// No cache entry is passed, so the reply is not stored in Volley's cache.
			return Response.success(speakers,
					null);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return Response.error(new ParseError());
	}

}
