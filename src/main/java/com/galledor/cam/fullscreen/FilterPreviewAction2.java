/*
 * Background action that builds a preview bitmap of one named filter applied to a photo. execute
 * first checks that the image cache can decode the image at filter-preview size. It then asks a
 * ThumbnailGenerator to render the filter with the given edits and keeps the result for later
 * calls. A failed decode or generation is logged and yields null.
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
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.imaging.stack.Edits;

final class FilterPreviewAction2 extends ProcessBitmapAction
{
    private final String imageId;
    private final Edits edits;
    private final String filterKey;
    /**
     * Null until a generation succeeds. After that, every execute that passes the context, ID and
     * photo check returns this same bitmap without decoding or generating again.
     */
    private Bitmap cachedPreview = null;

    FilterPreviewAction2(Context context, VscoPhoto vscoPhoto, String s, Edits edits, String filtername, Handler handler, Owner owner)
    {
        super(context, null, vscoPhoto, Priority.REGULAR, owner, handler);
        imageId = s;
        this.edits = edits;
        filterKey = filtername;
    }

    /**
     * Public constructor that only delegates to the package-private one; its trailing byte is
     * ignored.
     */
    public FilterPreviewAction2(Context context, VscoPhoto vscoPhoto, String s, Edits edits, String filtername, Handler handler, Owner owner, byte unused)
    {
        this(context, vscoPhoto, s, edits, filtername, handler, owner);
    }

    @Override
    public final Bitmap execute()
    {
        Bitmap bitmap = null;
        Context context = (Context)contextWeakReference.get();
        // The context is held by weak reference and may be gone when the action runs. In that
        // case, as with a null ID or photo, execute returns null.
        if (context != null && imageId != null && photo != null) {
            if (cachedPreview != null) {
                bitmap = cachedPreview;
                return bitmap;
            }
            // The base is decoded at FilterPreview size with the "normal" variant, and only its
            // null check is used. The generator below gets the image ID, not this bitmap.
            Bitmap bitmap1 = ImageCache.getInstance(context).decodeImage(imageId, CachedSize.FilterPreview, "normal");
            if (bitmap1 == null)
            {
                C.e(EditImageActivityNew.logTag3, "Failure to get filter preview base.");
            } else {
                try {
                    // On ThumbnailGenerationException the cache stays null, so the next execute
                    // tries the decode and generation again.
                    cachedPreview = (new ThumbnailGenerator(context, imageId, edits, null)).generateFilterPreview(photo, filterKey);
                } catch (ThumbnailGenerator.ThumbnailGenerationException _ex) {
                    C.e(EditImageActivityNew.logTag3, "Failure to generate filter preview.");
                }
            }
            // Reached after either branch, so a failed decode returns the still-null cache.
            bitmap = cachedPreview;
        }
        return bitmap;
    }
}
