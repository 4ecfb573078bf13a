package com.telnevan.eventapp.view;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * Screen that lists the resources.
 */
public interface ResourceListener {

    void onResourcesLoaded(List resources);

    void onResourceError(VolleyError error);
}
