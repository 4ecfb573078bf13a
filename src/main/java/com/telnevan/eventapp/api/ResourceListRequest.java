package com.telnevan.eventapp.api;

import com.android.volley.aa;
import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.y;
import com.android.volley.z;
import com.telnevan.eventapp.model.Resource;
import com.telnevan.eventapp.network.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceListRequest extends ApiRequest {

	public ResourceListRequest(aa listener,
			z errorListener) {
		// request method 0 (GET)
		super(0, "https://api.example/InvestorsDay/API//Resources/GetResourcesDetail",
				listener, errorListener);
	}

	@Override
	protected y a(
			n response) {
		String jsonString = new String(response.b);
		List<Resource> resources = new ArrayList<Resource>();

		try {
			Resource resource;
			JSONObject obj = new JSONObject(jsonString);
			JSONArray array = obj.getJSONArray("ResourcesDetailsResponse");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject res = array.getJSONObject(i);
					resource = new Resource();
					resource.setDisplayName( res.optString("DisplayName") );
					resource.setUrl(res.optString("URL"));
					resource.setSessionId(res.optInt("Session_Id"));

					resources.add(resource);
				}
			}
			return y.a(resources,
					null);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return y.a(new p());
	}

}
