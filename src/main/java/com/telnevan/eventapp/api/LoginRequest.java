/*
 * Checks a user's email with the server and turns the reply into the logged-in Attendee. getBody
 * sends the email as JSON, and parseNetworkResponse hands the reply text to parseUser. Any
 * JSONException there, from malformed JSON or a missing UserId, becomes an AuthFailureError rather
 * than a ParseError.
 */
package com.telnevan.eventapp.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
import com.telnevan.eventapp.model.Attendee;
import com.telnevan.eventapp.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends ApiRequest {

	private String emailId;

	public LoginRequest(String email, Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, "https://api.example/InvestorsDay/API//UserRegister/CheckLogin",
				listener, errorListener);

		this.emailId = email;
	}

	/**
	 * Static and public, so it can parse stored user text without a request; it expects one JSON
	 * object and leaves absent optional fields as "".
	 */
	public static Attendee parseUser(String userDetails) throws JSONException {
		JSONObject detail = new JSONObject(userDetails);
		Attendee attendee = new Attendee();
		attendee.setFirstName(detail.optString("User_FirstName"));
		attendee.setLastName( detail.optString("User_LastName"));
		attendee.setEmail(detail.optString("User_Email"));		
		attendee.setCompanyName(detail.optString("CompanyName"));	
		// A reply without UserId is no user: the JSONException refuses the login.
		attendee.setUserId( detail.getInt("UserId"));		
		attendee.setImageLink(  detail.optString("ImageLink") );
		return attendee;
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		String jsonString = new String(response.data);
		try {
			Attendee attendee = parseUser(jsonString);
			// The reply's cache headers are parsed into the success entry, unlike the list
			// requests, which pass none.
			return Response.success(
					attendee, HttpHeaderParser.parseCacheHeaders(response));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return Response.error(new AuthFailureError(
				"unauthorized user"));
	}


	@Override
	public byte[] getBody() {
		JSONObject object = new JSONObject();
		try {
			// A null email removes the key, so the body is then the empty object "{}".
			object.put("EmailID", emailId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString().getBytes();
	}

}
