package com.galledor.cam.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.galledor.logging.C;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the image caches: one memory cache of bitmaps shared by the process (an eighth of the
 * heap, in KB), and a disk cache of downloaded grid images ("GRID_" files in the cache directory).
 */
public abstract class VSCOCache {
    private static final String TAG = VSCOCache.class.getSimpleName();
    private static final String GRID_FILE_PREFIX = "GRID_";
    private static final long OLD_GRID_CACHE_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    /** The sizes images are shown at: full width, half width, third width. */
    public enum CacheSize {OneUp, TwoUp, ThreeUp}

    /** The sizes downloaded grid images are cached at. */
    public enum CacheImageDimension {OneUp, TwoUp, ThreeUp}

    protected static final LruCache<String, Bitmap> memoryCache =
            new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));

    protected String cacheDirectory;

    public abstract void initialize(Context context);

    public static void clearMemoryCache() {
        memoryCache.evictAll();
    }

    /**
     * Halves what the memory cache holds, when memory runs short.
     */
    public static void decreaseMemoryCacheSize() {
        memoryCache.trimToSize(memoryCache.size() / 2);
    }

    /**
     * Deletes downloaded grid images older than a week.
     */
    public static void checkAndClearOldGridCache(Context context) {
        File[] files = DirectoryManager.getDirectory("cache", context).listFiles(new GridFileFilter());
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (now - file.lastModified() > OLD_GRID_CACHE_AGE_MS && !file.delete()) {
                C.e(TAG, "Could not delete old grid cache file " + file);
            }
        }
    }

    private static String cacheKey(String url, CacheImageDimension dimension) {
        return url + "_" + dimension;
    }

    private File gridFile(String url, CacheImageDimension dimension) {
        return new File(cacheDirectory, GRID_FILE_PREFIX + Integer.toHexString(url.hashCode()) + "_" + dimension);
    }

    public void addToMemoryCache(Bitmap bitmap, String url, CacheImageDimension dimension) {
        if (bitmap != null) {
            memoryCache.put(cacheKey(url, dimension), bitmap);
        }
    }

    /**
     * @return the image from memory or from the disk cache, or null when it is not cached
     */
    public Bitmap getCachedImage(String url, CacheImageDimension dimension) {
        Bitmap bitmap = memoryCache.get(cacheKey(url, dimension));
        if (bitmap == null) {
            File file = gridFile(url, dimension);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                addToMemoryCache(bitmap, url, dimension);
            }
        }
        return bitmap;
    }

    /**
     * Downloads the image and keeps it on disk; returns it, or null when it cannot be had.
     */
    public Bitmap downloadAndCacheImage(String url, CacheImageDimension dimension) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null && cacheDirectory != null) {
                FileOutputStream out = new FileOutputStream(gridFile(url, dimension));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            }
            return bitmap;
        } catch (IOException e) {
            C.e(TAG, "Could not download " + url + ": " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
