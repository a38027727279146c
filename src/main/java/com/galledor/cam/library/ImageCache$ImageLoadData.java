/*
 * Holds, in final fields, one image load request: image id, size and size name, plus the owning
 * ImageCache, handed to decode jobs.
 */
package com.galledor.cam.library;

public class ImageCache$ImageLoadData {
    final ImageCache imageCache;

    public final String imageID;
    public final CachedSize size;
    public final String name;

    public ImageCache$ImageLoadData(ImageCache cache, String imageID, CachedSize size, String name) {
        this.imageCache = cache;

        this.imageID = imageID;
        this.size = size;
        this.name = name;
    }
}
