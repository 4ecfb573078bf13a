/*
 * Disk store behind Volley's ImageLoader, built on DiskLruCache. The constructor opens the cache;
 * if that fails the field stays null and both methods do nothing, so every lookup misses and
 * images are always fetched. Each URL maps to an MD5 hex key. putBitmap compresses the bitmap into
 * value 0 of that key and commits only a complete write. getBitmap decodes the same value back.
 */
package com.telnevan.eventapp.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Image cache on disk: bitmaps are stored compressed in a folder of the app's cache directory,
 * up to the given number of bytes, the least recently used going first.
 */
public class DiskBitmapCache implements ImageLoader.ImageCache {

    private final Bitmap.CompressFormat compressFormat;
    private final int compressQuality;
    /**
     * Null when opening failed in the constructor; getBitmap and putBitmap check for this before
     * any use.
     */
    private DiskLruCache diskCache;

    public DiskBitmapCache(Context context, String uniqueName, int diskCacheSize,
                           Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.compressQuality = quality;
        try {
            // Cache format version 1 with one value per entry, so each key holds a single stream
            // at index 0; diskCacheSize is the byte limit after which the least recently used
            // entries are dropped.
            diskCache = DiskLruCache.open(new File(context.getCacheDir(), uniqueName), 1, 1, diskCacheSize);
        } catch (IOException e) {
            // Only printed; the object is still built, with no cache behind it.
            e.printStackTrace();
        }
    }

    /**
     * Cache keys must be short and of [a-z0-9_-], so the loader's key is hashed.
     */
    private static String toKey(String url) {
        try {
            // MD5 gives 16 bytes. Read as an unsigned BigInteger and formatted with %032x, they
            // give 32 lowercase hex digits, zero-padded so a digest that starts with zero bytes
            // still gives the full length.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is turned into an
            // unchecked exception rather than handled.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Bitmap getBitmap(String url) {
        if (diskCache == null) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = diskCache.get(toKey(url));
            // A null snapshot is a miss; returning null lets the loader fetch the image over the
            // network.
            if (snapshot == null) {
                return null;
            }
            InputStream in = snapshot.getInputStream(0);
            try {
                // decodeStream returns null for bytes it cannot decode, which the loader also
                // treats as a miss.
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closed in finally so the snapshot's stream is released even when decoding
                // throws.
                snapshot.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        if (diskCache == null) {
            return;
        }
        try {
            // edit returns null while another edit of the same key is open; this bitmap is then
            // simply not stored.
            DiskLruCache.Editor editor = diskCache.edit(toKey(url));
            if (editor == null) {
                return;
            }
            OutputStream out = editor.newOutputStream(0);
            boolean written;
            try {
                // compress returns false when it cannot write; the stream is closed in finally
                // before the entry is committed or aborted.
                written = bitmap.compress(compressFormat, compressQuality, out);
            } finally {
                out.close();
            }
            // Commit publishes only a fully written entry; abort discards the partial file so a
            // later read never sees half a bitmap.
            if (written) {
                editor.commit();
            } else {
                editor.abort();
            }
            // Writes the cache's journal out so the new entry is still known after the process
            // restarts.
            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
