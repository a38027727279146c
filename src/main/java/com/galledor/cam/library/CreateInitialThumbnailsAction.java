/*
 * Executor action that generates the first thumbnails for one image id. When ThumbnailGenerator
 * throws ThumbnailGenerationException, CamLibrary.getImagePath shows whether the image file still
 * exists. An empty path leads to deleting the file and its database entry; otherwise the failure
 * is only logged.
 */
package com.galledor.cam.library;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;
import com.galledor.cam.executor.Callback;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;

public class CreateInitialThumbnailsAction extends DefaultBroadcastAction {
    /**
     * Protected so subclasses can reuse the same context and image id.
     */
    protected Context context;
    protected String imageId;
    private static final String LOG_TAG = CreateInitialThumbnailsAction.class.getSimpleName();

    public CreateInitialThumbnailsAction(Context context,
                                         String imageId,
                                         LocalBroadcastManager localBroadcastManager,
                                         Priority priority,
                                         Owner owner,
                                         Callback callback) {
        super(localBroadcastManager, priority, owner, callback);
        this.context = context;
        this.imageId = imageId;
    }

    @Override
    public Object execute() {
        // Only ThumbnailGenerationException is caught; any other exception propagates out of
        // execute.
        try {
            ThumbnailGenerator thumbnailGenerator = new ThumbnailGenerator(this.context, this.imageId, null, this.localBroadcastManager);
            thumbnailGenerator.generateThumbnails();
        } catch (ThumbnailGenerator.ThumbnailGenerationException e) {
            String imagePath = CamLibrary.getImagePath(imageId, context);
            // The deletion on this branch passes a null listener, so no callback reports when the
            // database removal finishes.
            if (imagePath.isEmpty()) {
                // The image file is missing, so remove its entry as well.
                CamLibrary.deleteImageFileAndVscoPhoto(CamLibrary.getFileByID(imageId, context), context, null);
                C.exe(LOG_TAG, "Thumbnail generation failed. Deleting VscoPhoto from database", e);
            } else {
                C.exe(LOG_TAG, "Thumbnail generation failed in InitialThumbnailsJob.", e);
            }
        }
        // Returns null on success and on failure alike, so the return value carries no result.
        return null;

    }
}
