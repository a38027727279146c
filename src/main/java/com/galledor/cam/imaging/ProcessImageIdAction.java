/*
 * An image-processing action that can start from an image id instead of a bitmap. When no bitmap
 * was given, execute decodes the image from ImageCache at the requested cached size and type, then
 * hands it to ProcessBitmapAction's processing.
 */
package com.galledor.cam.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.executor.VscoActionException;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

public class ProcessImageIdAction extends ProcessBitmapAction {
    private static final long serialVersionUID = 1L;

    private final String imageId;
    private final CachedSize cachedSize;
    private final String imageType;
    private static final String TAG = ProcessImageIdAction.class.getSimpleName();

    public ProcessImageIdAction(final Context context, final String imageId, final CachedSize cachedSize,
        final String imageType, final VscoPhoto photo, final Priority priority, final Owner owner,
        final Handler handler) {
        // Passes a null bitmap, so the image is decoded from imageId when the action runs.
        this(context, null, imageId, cachedSize, imageType, photo, priority, owner, handler);
    }

    public ProcessImageIdAction(final Context context, final Bitmap bitmap, final String imageId,
        final CachedSize cachedSize,
        final String imageType, final VscoPhoto photo, final Priority priority, final Owner owner,
        final Handler handler) {
        super(context, bitmap, photo, priority, owner, handler);
        this.imageId = imageId;
        this.cachedSize = cachedSize;
        this.imageType = imageType;
    }

    @Override
    public Bitmap execute() throws VscoActionException {
        Bitmap result = null;
        final Context context = contextWeakReference.get();
        // Returns null without decoding when the context was reclaimed or the action was
        // cancelled.
        if(context != null && !isCancelled()) {
            if (bitmap == null) {
                // Stored in the field, so a later run reuses the decoded bitmap instead of
                // decoding again.
                this.bitmap = ImageCache.getInstance(context)
                        .decodeImage(imageId, cachedSize, imageType);
            }
            // A failed decode leaves bitmap null, and the action returns null.
            if(bitmap != null) {
                result = super.execute();
            }
        }
        return result;
    }
}
