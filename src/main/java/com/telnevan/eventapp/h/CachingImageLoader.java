package com.telnevan.eventapp.h;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * The application's image loader: fetches through the shared queue and keeps bitmaps in the given
 * cache.
 */
public class CachingImageLoader extends ImageLoader {

    public CachingImageLoader(RequestQueue queue, ImageCache cache) {
        super(queue, cache);
    }
}
