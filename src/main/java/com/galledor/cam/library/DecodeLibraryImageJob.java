/*
 * Job that decodes one library image off the caller's thread and returns the result of
 * ImageCache.decodeImage for the id, size and name held in the load data. The handler is passed to
 * DefaultHandlerJob.
 */
package com.galledor.cam.library;

import android.os.Handler;

import com.galledor.cam.grid.DefaultHandlerJob;

public class DecodeLibraryImageJob extends DefaultHandlerJob {

    private ImageCache imageCache;
    private ImageCache$ImageLoadData imageLoadData;

    public DecodeLibraryImageJob(ImageCache$ImageLoadData imageLoadData, ImageCache imageCache, Handler handler){
        super(handler);
        this.imageCache = imageCache;
        this.imageLoadData = imageLoadData;
    }

    @Override
    public Object doWork() {
        return imageCache.decodeImage(imageLoadData.imageID,
                imageLoadData.size,
                imageLoadData.name);
    }
}
