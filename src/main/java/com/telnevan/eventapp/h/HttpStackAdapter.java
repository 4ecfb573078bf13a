package com.telnevan.eventapp.h;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Volley's HTTP stack over an OkHttpClient. When the system property "eventapp.server" names a
 * server (for example http://127.0.0.1:8080), every request goes there, with its path and query
 * kept; without it, requests go to the URLs the code names.
 */
public class HttpStackAdapter extends BaseHttpStack {

    public static final String SERVER_PROPERTY = "eventapp.server";

    private final OkHttpClient client;

    public HttpStackAdapter(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Replaces the scheme, host and port of the URL with the configured server, if there is one.
     */
    static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        OkHttpClient call = client.clone();
        call.setConnectTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);
        call.setReadTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);

        Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
        headers.putAll(additionalHeaders);
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder()
                .url(resolveUrl(request.getUrl()))
                .headers(Headers.of(headers));
        if (request.getMethod() == Request.Method.GET) {
            builder.get();
        } else {
            // The app sends only GET and POST requests.
            byte[] body = request.getBody();
            builder.post(RequestBody.create(
                    MediaType.parse(request.getBodyContentType()), body != null ? body : new byte[0]));
        }

        Response response = call.newCall(builder.build()).execute();
        List<Header> responseHeaders = new ArrayList<Header>();
        for (int i = 0; i < response.headers().size(); i++) {
            responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        return new HttpResponse(response.code(), responseHeaders, response.body().bytes());
    }
}
