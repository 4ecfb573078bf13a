/*
 * Fetches one event's agenda for one user and turns the JSON reply into a list of sessions. The
 * constructor puts both ids in the query string of a GET. Volley then hands the raw bytes to
 * parseNetworkResponse, which reads a top-level array and builds one Session per element. It fills
 * each session's speakers, time slots and feedback from nested arrays. Any JSON error drops the
 * whole list and yields a ParseError, never a partial result.
 */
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

	/**
	 * Ints need no URL encoding, so eventId 5 and userId 9 give the query "?eventID=5&userID=9".
	 */
	public AgendaListRequest(int eventId, int userId,Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, "https://api.example/InvestorsDay/API//Agenda/GetAgendaList"
				+ "?eventID=" + eventId + "&userID=" + userId, listener,
				errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		// No charset is given, so the bytes are decoded with the platform default.
		String jsonString = new String(response.data);
		List<Session> sessionList = new ArrayList<Session>();

		try {
			Session session;
			Speaker sp;
			TimeSlot tm;
			Feedback fb;
			// The reply must be an array at the top level; an object or malformed text throws here
			// and ends in ParseError.
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject agenda = array.getJSONObject(i);
				session = new Session();
				// The opt getters never throw on a missing key: absent strings become "", ints 0
				// and booleans false, so a sparse element still yields a Session.
				session.setAgendaName(agenda.optString("AgendaName"));
				session.setAgendaDescription(agenda.optString("AgendaDescription"));
				session.setStartDate(agenda.optString("AgendaStartDate"));
				session.setEndDate(agenda.optString("AgendaEndDate"));
				session.setStartTime(agenda.optString("AgendaStartTime"));
				session.setEndTime(agenda.optString("AgendaEndTime"));
				session.setActive(agenda.optBoolean("IsActive"));
				session.setEventId(agenda.optInt("EventId"));
				session.setImageUrl(agenda.optString("AgendaImageUrl"));

				session.setAgendaId(agenda.optInt("AgendaId"));
				session.setDiscRoomId(agenda.optInt("DiscRoomID"));
				session.setLocation(agenda.optString("Location"));
				session.setAttended(agenda.optBoolean("IsAttended"));
				session.setAttending(agenda.optBoolean("IsAttending"));

				session.setSpeakerName(agenda.optString("SpeakerName"));
				session.setSpeakerDesignation(agenda.optString("SpeakerDesignation"));
				session.setSpeakerEmailId(agenda.optString("SpeakerEmailId"));
				session.setSpeakerEmployeeCode(agenda.optString("SpeakerEmployeeCode"));
				session.setSpeakerMobile(agenda.optString("SpeakerMobile"));
				session.setDisplayOrder(agenda.optInt("DisplayOrder"));
				
				// A missing nested array comes back as null and is skipped, leaving that session's
				// list as Session created it.
				JSONArray speakers = agenda.optJSONArray("SpeakerList");
				if (speakers != null) {
					for (int s = 0; s < speakers.length(); s++) {
						// getJSONObject throws if an entry is not an object, which fails the whole
						// response and not just this speaker.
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

				JSONArray timings = agenda.optJSONArray("Timing");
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
				
				// Each pass replaces the session's feedback, so with two entries only the second
				// stays set; an empty array sets none.
				JSONArray feedBack = agenda.optJSONArray("FeedBack");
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

			// No cache entry is passed, so this reply is not written to Volley's cache.
			return Response.success(sessionList,
					null);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached only after a JSONException, so callers see the same ParseError whichever field
		// failed.
		return Response.error(new ParseError());
	}
}
