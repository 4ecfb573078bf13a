/*
 * Loads the resource list and hands it to the view. The presenter is its own Volley success and
 * error listener: loadResources queues a ResourceListRequest tagged with ResourceActivity's class
 * name, then onResponse passes the list unchanged to onResourcesLoaded and onErrorResponse passes
 * the error to onResourceError.
 */
package com.telnevan.eventapp.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.activity.ResourceActivity;
import com.telnevan.eventapp.api.ResourceListRequest;
import com.telnevan.eventapp.view.ResourceListener;

import java.util.List;

public class ResourcePresenter implements Response.Listener<List>, Response.ErrorListener {
    ResourceListener view;

    public ResourcePresenter(ResourceListener view) {
        this.view = view;
    }

    public void loadResources() {
        ResourceListRequest request = new ResourceListRequest(this, this);
        EventAppApplication.getInstance().addToRequestQueue(request, ResourceActivity.class.getName());

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        view.onResourceError(volleyError);
    }

    @Override
    public void onResponse(List response) {
        showResources(response);
    }

    public void showResources(List result) {
        view.onResourcesLoaded(result);
    }
}
