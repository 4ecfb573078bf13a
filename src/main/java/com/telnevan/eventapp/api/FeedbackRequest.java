/*
 * Submits a user's rating and text for one agenda item as a JSON POST body and reads back a status
 * object. The constructor only stores the five values, and getBody serializes them when Volley
 * sends the request. parseNetworkResponse turns the reply's Status and Message into a success or
 * an error.
 */
package com.telnevan.eventapp.api;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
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
				String feedback, Response.Listener listener, Response.ErrorListener errorListener) {
			super(Method.POST, "https://api.example/InvestorsDay/API//FeedBack/SubmitFeedBack/",
					listener, errorListener);

			this.userId = userId;
			this.eventId = eventId;
			this.agendaId = agendaId;
			this.rating = rating;
			this.feedback = feedback;
		}

		
		@Override
		protected Response parseNetworkResponse(NetworkResponse response) {
			String jsonString = new String(response.data);
			try {
			
				// A missing Status reads as false, so such a reply is delivered as an error
				// carrying the Message text, or "" if that is absent too.
				JSONObject object = new JSONObject(jsonString);
				String message = object.optString("Message");
				boolean status = object.optBoolean("Status");
				if(status)
				{
				return Response.success(message, HttpHeaderParser.parseCacheHeaders(response));
				}
				else
				{
					return Response.error(new VolleyError(message));
				}			

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return Response.error(new ParseError());
		}

		@Override
		public byte[] getBody() {
			JSONObject object = new JSONObject();
			try {
				// With userId 7, eventId 3, agendaId 12, rating 4 and text "Good", the body holds
				// those five values under these keys; a null text drops the FeedBack key, since
				// put with null removes it.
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
