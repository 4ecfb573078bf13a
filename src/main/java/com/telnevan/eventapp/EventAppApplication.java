package com.telnevan.eventapp;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.OkHttpClient;
import com.telnevan.eventapp.model.Event;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.h.CachingImageLoader;
import com.telnevan.eventapp.h.HttpStackAdapter;
import com.telnevan.eventapp.util2.DiskBitmapCache;

/**
 * Application subclass that holds the shared Volley request queue, the image loader, and the
 * session and event currently shown on detail pages.
 */
public class EventAppApplication extends Application {

    /**
     * Log tag
     */
    public static final String TAG = EventAppApplication.class.getSimpleName();

    /**
     * Event application instance
     */
    private static EventAppApplication instance;

    /**
     * Instance of image loader
     */
    private CachingImageLoader imageLoader;

    /**
     * Instance of request queue
     */
    private RequestQueue requestQueue;

    /**
     * Object representing current session that is displayed on details page
     */
    private Session currentSession;

    /**
     * Object representing currently selected event whose details are displayed.
     */
    private Event profile;

    /*
     * Cache size
     */
    private static int diskCacheSize = 10 * 1024 * 1024;
    /**
     * PNG is lossless, so Bitmap.compress ignores the quality value below for this format.
     */
    private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private static int compressQuality = 100;

    /**
     * Returns the event application singleton instance
     *
     * @return Instance  of event application
     */
    public static EventAppApplication getInstance() {
        // Returns the instance registered in onCreate. A plain instance is built here only if
        // onCreate has not run yet.
        if (instance == null) {
            instance = new EventAppApplication();
        }
        return instance;
    }

    /**
     * Volley runs over an OkHttpClient wrapped by HttpStackAdapter. The application context is used
     * so the queue never holds on to an activity.
     */
    private RequestQueue createRequestQueue() {
        OkHttpClient stack = new OkHttpClient();
        HttpStackAdapter stackAdapter = new HttpStackAdapter(stack);
        return Volley.newRequestQueue(getApplicationContext(), stackAdapter);
    }

    /**
     * Adds request for server call to request queue
     *
     * @param request Instance of request
     * @param tag     Tag assigned to request. When empty, the default tag is used
     */
    public void addToRequestQueue(Request request, String tag) {
        // A null or empty tag falls back to TAG, so cancelAllRequests(TAG) reaches every request
        // that was added without its own tag.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    /**
     * Sets  session instance to one currently being seen on details page
     *
     * @param session Instance of currently displayed session
     */
    public void setCurrentSession(Session session) {
        this.currentSession = session;
    }

    /**
     * Set event profile whose detail currently being seen.
     *
     * @param eventProfile Instance of event profile
     */
    public void setProfile(Event eventProfile) {
        this.profile = eventProfile;
    }

    /**
     * Cancels all request in queue associated with specified tag
     *
     * @param tag Identifies the set of request that needs to be cancelled
     */
    public void cancelAllRequests(Object tag) {

        // Checks the field instead of calling getRequestQueue, so cancelling never creates a queue
        // just to empty it.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Returns the request queue instance
     *
     * @return Request queue instance
     */
    public RequestQueue getRequestQueue() {
        // The queue is created lazily on first use and reused afterwards.
        if (requestQueue == null) {
            requestQueue = createRequestQueue();
        }
        return requestQueue;
    }

    /**
     * Cancels every request in the queue
     */
    public void cancelPendingRequests() {
        if (requestQueue != null) {
            // The filter accepts every request, so queued and in-flight requests are cancelled
            // whatever their tag.
            requestQueue.cancelAll(new AcceptAllRequestFilter(this));
        }
    }

    /**
     * Returns the image loader instance
     *
     * @return Image loader instance
     */
    public ImageLoader getImageLoader() {
        // The image loader needs the queue, so the queue is created here if no request has been
        // added yet.
        if (requestQueue == null) {
            requestQueue = createRequestQueue();
        }

        if (imageLoader == null) {
            // The disk cache holds up to 10 * 1024 * 1024 = 10,485,760 bytes of bitmaps stored as
            // PNG.
            DiskBitmapCache cache = new DiskBitmapCache(this, "Kalideo_DISK_Cache", diskCacheSize, compressFormat, compressQuality);
            imageLoader = new CachingImageLoader(requestQueue, cache);

        }
        return imageLoader;
    }

    /**
     * Returns instance of session whose details are being seen.
     *
     * @return Gets session instance
     */
    public Session getCurrentSession() {
        return currentSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the instance the platform created, so getInstance returns it from now on.
        instance = this;
    }
}
