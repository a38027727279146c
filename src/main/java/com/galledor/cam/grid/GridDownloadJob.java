/*
 * Background job that downloads an image for a URL at a given size through the cache, then hands
 * the bitmap to the registered handlers. The URL and size getters return the values the job was
 * built with.
 */
package com.galledor.cam.grid;

import android.graphics.Bitmap;
import android.os.Handler;

import com.galledor.cam.utility.VSCOCache;

public class GridDownloadJob extends DefaultHandlerJob
{
    private VSCOCache cache;
    private String imageUrl;
    private VSCOCache.CacheImageDimension size;

    public GridDownloadJob(String imageUrl, VSCOCache.CacheImageDimension size,
            VSCOCache cache, Handler callback)
    {
        super(callback);
        this.imageUrl = imageUrl;
        this.size = size;
        this.cache = cache;
    }

    @Override
    public Object doWork()
    {
        return cache.downloadAndCacheImage(imageUrl, size);
    }

    /**
     * Puts the downloaded bitmap into the cache's memory cache when any handler is waiting,
     * then notifies the handlers through super.onComplete(result).
     */
    @Override
    public void onComplete(Object result)
    {
        // A null result adds nothing to memory. If no handlers are registered, the bitmap is not
        // kept in memory, and super.onComplete still runs but sends nothing.
        if (result != null && !this.getHandlers().isEmpty())
        {
            cache.addToMemoryCache((Bitmap) result, imageUrl, size);
        }
        super.onComplete(result);
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public VSCOCache.CacheImageDimension getSize()
    {
        return size;
    }
}
