/*
 * Background job whose work is to fetch the cached image for a URL at a given size. The result
 * reaches the registered handlers through the parent class's completion step, unless the job was
 * cancelled.
 */
package com.galledor.cam.grid;

import android.os.Handler;

import com.galledor.cam.utility.VSCOCache;

public class DecodeGridImageJob extends DefaultHandlerJob
{
    private VSCOCache cache;
    private String imageUrl;
    private VSCOCache.CacheImageDimension size;

    public DecodeGridImageJob(String imageUrl, VSCOCache.CacheImageDimension size,
            VSCOCache cache, Handler handler)
    {
        super(handler);
        this.imageUrl = imageUrl;
        this.size = size;
        this.cache = cache;
    }

    @Override
    public Object doWork()
    {
        return cache.getCachedImage(imageUrl, size);
    }
}
