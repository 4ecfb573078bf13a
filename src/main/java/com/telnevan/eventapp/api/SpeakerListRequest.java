package com.telnevan.eventapp.api;

import com.android.volley.aa;
import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.y;
import com.android.volley.z;
import com.telnevan.eventapp.model.Speaker;
import com.telnevan.eventapp.network.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerListRequest extends ApiRequest {

	public SpeakerListRequest(aa listener,
			z errorListener) {
		// request method 0 (GET)
		super(0, "https://api.example/InvestorsDay/API//Speaker/GetSpeakers",
				listener, errorListener);
	}

	@Override
	protected y a(
			n response) {
		String jsonString = new String(response.b);
		List<Speaker> speakers = new ArrayList<Speaker>();

		try {
			Speaker speaker;
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject res = array.getJSONObject(i);
					speaker = new Speaker();
					speaker.setSpeakerId(res.optInt("SpeakerID"));
					speaker.setName(res.optString("SpeakerName"));
					speaker.setDesignation(res.optString("SpeakerDesignation"));
					speaker.setMobile(res.optString("SpeakerMobile"));
					speaker.setEmailId(res.optString("SpeakerEmailID"));
					speaker.setEmployeeCode( res.optString("SpeakerEmployeeCode") );
					speaker.setImage(res.optString("SpeakerImage"));
					
				speakers.add(speaker);
			}
			return y.a(speakers,
					null);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return y.a(new p());
	}

}
