/*
 * Decodes one image URI into a Bitmap on an executor, sized either by a single target edge or to
 * an exact width and height, and corrected by its MediaStore orientation. execute() first reads
 * only the image bounds, picks a sample size from them, decodes the pixels through a stream taken
 * from the same descriptor, optionally rescales to the exact size and then normalizes the
 * orientation. The Context is held only weakly, so once it has been collected the result is null
 * and no work is done.
 */
package com.galledor.cam.grid.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.galledor.logging.C;
import com.galledor.cam.executor.Action;
import com.galledor.cam.executor.Callback;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.executor.VscoActionException;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.utility.BitmapUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class LoadMediaBitmapAction extends Action
{
    private static final String logTag = LoadMediaBitmapAction.class.getSimpleName();
    /**
     * size is the target edge for the one-size constructor and the target width for the two-size
     * one; height stays 0 with the first constructor, which turns the exact rescale off.
     */
    private int size, height;
    private Uri uri;
    private WeakReference<Context> contextRef;

    public LoadMediaBitmapAction(Context context, Priority priority, Owner owner,
                                 Callback<Bitmap> callback, Uri uri, int size)
    {
        super(priority, owner, callback);
        this.size = size;
        this.contextRef = new WeakReference<>(context);
        this.uri = uri;
    }

    public LoadMediaBitmapAction(Context context, Priority priority, Owner owner,
                                 Callback<Bitmap> callback, Uri uri, int imageWidth, int imageHeight)
    {
        super(priority, owner, callback);
        this.size = imageWidth;
        this.height = imageHeight;
        this.contextRef = new WeakReference<>(context);
        this.uri = uri;
    }

    @Override
    public Object execute() throws VscoActionException {
        Bitmap result = null;

        Context context = contextRef.get();
        if (context == null) {
            return result;
        }

        ContentResolver mContentResolver = context.getContentResolver();
        InputStream inputStream = null;
        AssetFileDescriptor fd = null;

        try {
            // decode image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            fd = mContentResolver.openAssetFileDescriptor(uri, "r");
            BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);

            //for landscape images, fit the short edge to the requested size
            int scale = size;
            // Example: size 360 and a 4000x3000 landscape image give scale 360 * 4000 / 3000 =
            // 480, so calculateSampleSize receives 480 instead of 360; portrait and square images
            // pass size unchanged.
            if (options.outHeight < options.outWidth)
            {
                scale = (int)(((float)size * ((float)options.outWidth)) / ((float)options.outHeight));
            }
            int sampleSize = BitmapUtilities.calculateSampleSize(options.outWidth, options.outHeight, scale);
            options.inSampleSize = sampleSize;
            // The second pass decodes real, mutable pixels at the chosen sample size from a stream
            // on the same descriptor, so the URI is opened only once.
            options.inJustDecodeBounds = false;
            options.inMutable = true;

            inputStream = fd.createInputStream();
            result = BitmapFactory.decodeStream(inputStream, null, options);
            // A null decode is reported as a failure rather than returned.
            if (result == null) {
                throw new VscoActionException("No bitmap from uri: " + uri.getPath());
            }

            // get orientation and correct it
            int orientation = getOrientation(uri, mContentResolver);

            // The exact rescale applies only to the two-size constructor. For 90 and 270 the
            // stored pixels are a quarter-turn from upright, so the target is swapped: 1080x1440
            // is scaled as 1440x1080 before the orientation is normalized. Filtering is off, so
            // scaling samples the nearest pixels.
            if (height > 0) {
                if (orientation == 90 || orientation == 270) {
                    result = Bitmap.createScaledBitmap(result, height, size, false);
                }
                else {
                    result = Bitmap.createScaledBitmap(result, size, height, false);
                }
            }

            // -1 from getOrientation means the lookup failed; the bitmap is still returned, only
            // without normalization.
            if (orientation != -1)
                result = ImgUtil.normalizeOrientation(orientation, result);
            else C.e(logTag, "Get orientation failed, returning bitmap without normalizing");

        } catch (IOException e) {
            // Open and read errors become a VscoActionException that carries only the URI path.
            throw new VscoActionException("IOException from uri: " + uri.getPath());
        } finally {
            // Stream and descriptor are closed separately on every path, so a failure closing one
            // still closes the other; close errors are only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    C.ex(e);
                }
            }
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    C.ex(e);
                }
            }
        }
        return result;
    }

    /**
     * Reads the ORIENTATION column for the URI; returns -1 when the query gives no cursor or not
     * exactly one row, otherwise the stored value, and closes the cursor on every path.
     */
    private static int getOrientation(Uri uri, ContentResolver resolver) {
        // -1 is failure
        int result = -1;
        Cursor cursor = null;

        try {
            // extract the orientation of the input image to uri
            cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor == null) { return result; }
            if (cursor.getCount() != 1) { return result; }

            cursor.moveToFirst();
            return cursor.getInt(0);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
