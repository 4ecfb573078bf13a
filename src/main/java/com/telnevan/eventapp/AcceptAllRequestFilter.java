/*
 * Volley request filter whose apply matches every request, so passing it to RequestQueue.cancelAll
 * cancels everything queued.
 */
package com.telnevan.eventapp;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class AcceptAllRequestFilter implements RequestQueue.RequestFilter {
    final EventAppApplication application;

    AcceptAllRequestFilter(EventAppApplication application) {
        this.application = application;

    }

    @Override
    public boolean apply(Request request) {
        return true;
    }
}
