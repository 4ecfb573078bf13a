package com.telnevan.eventapp.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.telnevan.eventapp.model.Feedback;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.model.Speaker;
import com.telnevan.eventapp.model.TimeSlot;
import com.telnevan.eventapp.network.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgendaListRequest extends ApiRequest {

	public AgendaListRequest(int eventId, int userId,Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, "https://api.example/InvestorsDay/API//Agenda/GetAgendaList"
				+ "?eventID=" + eventId + "&userID=" + userId, listener,
				errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		String jsonString = new String(response.data);
		List<Session> sessionList = new ArrayList<Session>();

		try {
			Session session;
			Speaker sp;
			TimeSlot tm;
			Feedback fb;
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject event = array.getJSONObject(i);
				session = new Session();
				session.setAgendaName(event.optString("AgendaName"));
				session.setAgendaDescription(event.optString("AgendaDescription"));
				session.setStartDate(event.optString("AgendaStartDate"));
				session.setEndDate(event.optString("AgendaEndDate"));
				session.setStartTime(event.optString("AgendaStartTime"));
				session.setEndTime(event.optString("AgendaEndTime"));
				session.setActive(event.optBoolean("IsActive"));
				session.setEventId(event.optInt("EventId"));
				session.setImageUrl(event.optString("AgendaImageUrl"));

				session.setAgendaId(event.optInt("AgendaId"));
				session.setDiscRoomId(event.optInt("DiscRoomID"));
				session.setLocation(event.optString("Location"));
				session.setAttended(event.optBoolean("IsAttended"));
				session.setAttending(event.optBoolean("IsAttending"));

				session.setSpeakerName(event.optString("SpeakerName"));
				session.setSpeakerDesignation(event.optString("SpeakerDesignation"));
				session.setSpeakerEmailId(event.optString("SpeakerEmailId"));
				session.setSpeakerEmployeeCode(event.optString("SpeakerEmployeeCode"));
				session.setSpeakerMobile(event.optString("SpeakerMobile"));
				session.setDisplayOrder(event.optInt("DisplayOrder"));
				
				JSONArray speakers = event.optJSONArray("SpeakerList");
				if (speakers != null) {
					for (int s = 0; s < speakers.length(); s++) {
						JSONObject speaker = speakers.getJSONObject(s);
						sp = new Speaker();
						sp.setSpeakerId(speaker.optInt("SpeakerID"));
						sp.setName(speaker.optString("SpeakerName"));
						sp.setDesignation(speaker.optString("SpeakerDesignation"));
						sp.setMobile(speaker.optString("SpeakerMobile"));
						sp.setEmailId(speaker.optString("SpeakerEmailID"));
						sp.setEmployeeCode(speaker.optString("SpeakerEmployeeCode"));
						sp.setImage(speaker.optString("SpeakerImage"));						
						session.getSpeakerList().add(sp);
					}
				}

				JSONArray timings = event.optJSONArray("Timing");
				if (timings != null) {
					for (int s = 0; s < timings.length(); s++) {
						JSONObject timing = timings.getJSONObject(s);
						tm = new TimeSlot();
						tm.setStartTime( timing.optString("StartTime"));
						tm.setEndTime(timing.optString("EndTime"));
						tm.setStartDate(timing.optString("StartDate"));
						tm.setEndDate(timing.optString("EndDate"));
						tm.setTimingMappingId(timing.optInt("AgendaTimingMappingID"));
						tm.setSelectedPreference( timing.optBoolean("IsSelectedPreference"));
						session.getTimings().add(tm);
					}
				}				
				
				JSONArray feedBack = event.optJSONArray("FeedBack");
				if (feedBack != null) {
					for (int f = 0; f < feedBack.length(); f++) {
						JSONObject feedback = feedBack.getJSONObject(f);
						fb = new Feedback();
						fb.setFeedbackId(feedback.optInt("FeedBackID"));
						fb.setEventId(feedback.optInt("EventID"));
						fb.setAgendaId(feedback.optInt("AgendaID"));	
						fb.setUserId(feedback.optInt("UserID"));
						fb.setFeedback(feedback.optString("FeedBack"));
						fb.setRating(feedback.optInt("Rating"));
						session.setFeedback(fb);
					}
				}
				sessionList.add(session);
			}

			return Response.success(sessionList,
					null);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return Response.error(new ParseError());
	}
}
