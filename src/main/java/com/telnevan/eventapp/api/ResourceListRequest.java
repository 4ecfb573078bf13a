/*
 * Fetches the resource list with an unparameterised GET and maps each element of the reply's
 * ResourcesDetailsResponse array to a Resource.
 */
package com.telnevan.eventapp.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.telnevan.eventapp.model.Resource;
import com.telnevan.eventapp.network.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceListRequest extends ApiRequest {

	public ResourceListRequest(Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, "https://api.example/InvestorsDay/API//Resources/GetResourcesDetail",
				listener, errorListener);
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		String jsonString = new String(response.data);
		List<Resource> resources = new ArrayList<Resource>();

		try {
			Resource resource;
			// Unlike the other list replies, this one is an object wrapping the array;
			// getJSONArray throws if the key is missing or not an array, which ends in ParseError.
			JSONObject obj = new JSONObject(jsonString);
			JSONArray array = obj.getJSONArray("ResourcesDetailsResponse");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject res = array.getJSONObject(i);
					resource = new Resource();
					resource.setDisplayName( res.optString("DisplayName") );
					resource.setUrl(res.optString("URL"));
					// Session_Id falls back to 0 when absent.
					resource.setSessionId(res.optInt("Session_Id"));

					resources.add(resource);
				}
			}
			// An empty array still succeeds with an empty list, and no cache entry is kept.
			return Response.success(resources,
					null);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return Response.error(new ParseError());
	}

}
