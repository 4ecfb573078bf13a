package com.telnevan.eventapp.network;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Base of the app's Volley requests: the parsed result goes to the listener, and request bodies
 * are JSON.
 */
public abstract class ApiRequest<T> extends Request<T> {

    private final Response.Listener<T> listener;

    public ApiRequest(int method, String url, Response.Listener<T> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
