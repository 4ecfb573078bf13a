package com.telnevan.eventapp.api;

import com.android.volley.aa;
import com.android.volley.af;
import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.toolbox.j;
import com.android.volley.y;
import com.android.volley.z;
import com.telnevan.eventapp.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRequest extends ApiRequest {

	
		private String feedback;
		private int userId;
		private int eventId;
		private int agendaId;
		private int rating;

	public FeedbackRequest(int userId, int eventId, int agendaId, int rating,
				String feedback, aa listener, z errorListener) {
			// request method 1 (POST)
			super(1, "https://api.example/InvestorsDay/API//FeedBack/SubmitFeedBack/",
					listener, errorListener);

			this.userId = userId;
			this.eventId = eventId;
			this.agendaId = agendaId;
			this.rating = rating;
			this.feedback = feedback;
		}

		
		@Override
		protected y a(
				n response) {
			String jsonString = new String(response.b);
			try {
			
				JSONObject object = new JSONObject(jsonString);
				String message = object.optString("Message");
				boolean status = object.optBoolean("Status");
				if(status)
				{
				return y.a(message, j.a(response));
				}
				else
				{
					return y.a(new af(message));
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
				object.put("FeedBack", feedback);
				object.put("Rating", rating);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return object.toString().getBytes();
		}

	}
