/*
 * Background job that writes a new image through the image cache and then stores its width and
 * height. If either step fails, the image file and its photo record are deleted. It returns no
 * result.
 */
package com.galledor.cam.library;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

public class NewImageSaveJob extends DefaultBroadcastJob {

    private ImageCache imageCache;
    private ImageCache.ImageData imageData;
    private boolean isNewImage;
    private Context context;

    public NewImageSaveJob(ImageCache.ImageData data, ImageCache cache, LocalBroadcastManager manager,
            boolean newImageTag, Context generateContext) {
        super(manager);
        imageCache = cache;
        imageData = data;
        isNewImage = newImageTag;
        context = generateContext;
    }

    @Override
    public Object doWork() {
        boolean saved = imageCache.writeNewImage(imageData, isNewImage);

        // Short-circuiting means the dimensions are saved only after a successful write; a failed
        // write or a failed dimension save both lead to the delete below.
        if ((saved && !CamLibrary.saveWidthAndHeightForImage(imageData.file, context)) || !saved) {
            CamLibrary.deleteImageFileAndVscoPhoto(imageData.file,
                    context,
                    null);
        }

        return null;
    }
}
