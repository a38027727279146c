/*
 * Background action that produces a preview bitmap of one image with one filter. It first decodes
 * a cached filter preview for the filterKey. On a cache miss, it checks that the "normal" preview
 * exists and then generates the filtered preview with ThumbnailGenerator. Any failure is logged
 * and yields null, so callers must accept a null result.
 */
package com.galledor.cam.fullscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.galledor.logging.C;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.imaging.ProcessBitmapAction;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.library.ThumbnailGenerator;
import com.galledor.cam.library.ThumbnailGenerator.ThumbnailGenerationException;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

//--------------------------------------------------------------------------------------------------
// FilterPreviewAction
//--------------------------------------------------------------------------------------------------

final class FilterPreviewAction extends ProcessBitmapAction
{
    /**
     * Identifies the image in the ImageCache. If it is null, execute returns null at once.
     */
    private final String imageId;
    /**
     * Cache key of the filter whose preview is wanted. It is also the filter passed to the
     * generator.
     */
    private final String filterKey;

    public FilterPreviewAction(Context context, VscoPhoto photo, String imageId,
                               String filterKey, Handler handler, Owner owner)
    {
        // The second superclass argument is null, and the action runs at REGULAR priority for the
        // given owner and handler.
        super(context, null, photo, Priority.REGULAR, owner, handler);

        this.imageId = imageId;
        this.filterKey = filterKey;
    }

    @Override
    public final Bitmap execute()
    {
        Bitmap bitmap = null;

        // The context is held weakly. If it has been collected, nothing is decoded and null is
        // returned.
        Context context = contextWeakReference.get();

        if (context != null && imageId != null && photo != null)
        {
            ImageCache   imageCache   = ImageCache.getInstance(context);

            // This is the fast path: a filtered preview already in the cache at FilterPreview
            // size.
            bitmap = imageCache.decodeImage(imageId, CachedSize.FilterPreview, filterKey);

            if (bitmap == null)
            {
                // The unfiltered preview is decoded only to confirm that it exists. It is not used
                // further. If it is missing, generation is skipped.
                Bitmap base = imageCache.decodeImage(imageId, CachedSize.FilterPreview, "normal");

                if (base == null)
                {
                    C.e(EditImageActivity.logTag, "Failure to get filter preview base.");
                }
                else
                {
                    try
                    {
                        ThumbnailGenerator thumbnailGenerator = new ThumbnailGenerator(context, imageId, null, null);
                        // A new generator is built for this image on each cache miss. If it
                        // throws, the error is logged below and bitmap stays null.
                        bitmap = thumbnailGenerator.generateFilterPreview(photo, filterKey);
                    }
                    catch(ThumbnailGenerationException e)
                    {
                        C.e(EditImageActivity.logTag, "Failure to generate filter preview.");
                    }
                }
            }
        }

        return bitmap;
    }
}
