package com.telnevan.eventapp.api;

import com.android.volley.aa;
import com.android.volley.n;
import com.android.volley.toolbox.j;
import com.android.volley.y;
import com.android.volley.z;
import com.telnevan.eventapp.model.Attendee;
import com.telnevan.eventapp.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends ApiRequest {

	private String emailId;

	public LoginRequest(String email, aa listener,
			z errorListener) {
		// request method 1 (POST)
		super(1, "https://api.example/InvestorsDay/API//UserRegister/CheckLogin",
				listener, errorListener);

		this.emailId = email;
	}

	public static Attendee parseUser(String userDetails) throws JSONException {
		JSONObject detail = new JSONObject(userDetails);
		Attendee attendee = new Attendee();
		attendee.setFirstName(detail.optString("User_FirstName"));
		attendee.setLastName( detail.optString("User_LastName"));
		attendee.setEmail(detail.optString("User_Email"));		
		attendee.setCompanyName(detail.optString("CompanyName"));	
		attendee.setUserId( detail.optInt("UserId"));		
		attendee.setImageLink(  detail.optString("ImageLink") );
		return attendee;
	}

	@Override
	protected y a(
			n response) {
		String jsonString = new String(response.b);
		try {
			Attendee attendee = parseUser(jsonString);
			return y.a(
					attendee, j.a(response));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return y.a(new com.android.volley.a_2(
				"unauthorized user"));
	}


	@Override
	public byte[] s() {
		JSONObject object = new JSONObject();
		try {
			object.put("EmailID", emailId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString().getBytes();
	}

}
