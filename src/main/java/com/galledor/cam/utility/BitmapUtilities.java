/*
 * Decodes image files at a reduced size using BitmapFactory in two passes. A bounds-only pass
 * reads the dimensions, a sample size is derived from them, and a second pass decodes a mutable
 * bitmap. decodeAndScaleFile then rescales the result so that its longer side is at most maxSize.
 */
package com.galledor.cam.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galledor.logging.C;

public class BitmapUtilities {
    private final static String logTag = BitmapUtilities.class.getSimpleName();

    /**
     * Example: a 3000x2000 file with maxSize 1000 gets a sample size of 3. If the decoder still
     * returns something larger, such as 1500x1000, it is rescaled below to 1000x666, keeping the
     * aspect ratio.
     */
    public static Bitmap decodeAndScaleFile(String path, int maxSize) {
        // get the sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options.outWidth, options. outHeight, maxSize);
        options.inMutable = true;
        C.i(logTag, String.format("About to decodeFile %s with outWidth %d, outHeight %d, and inSampleSize %d.",
                                  path, options.outWidth, options.outHeight, options.inSampleSize));

        // now downscale it.
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        C.i(logTag, "decodeFile ran successfully: " + (bm != null));
        if (bm != null) {
            int w = bm.getWidth();
            int h = bm.getHeight();

            // Sampling only divides the image by whole factors, so the decoded size can still
            // exceed maxSize. This exact resize trims it.
            if ((w > maxSize) || (h > maxSize)) {
                float ratio = ((float)w) / ((float)h);

                float neww;
                float newh;
                if (w > h) {
                    neww = maxSize;
                    newh = neww / ratio;
                } else {
                    newh = maxSize;
                    neww = newh * ratio;
                }

                bm = Bitmap.createScaledBitmap(bm, (int)neww, (int)newh, true);
            }

            return bm;
        } else {
            return null;
        }
    }

    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        Bitmap bm;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // The sample size is a single factor chosen by aspect ratio, so the decoded size only
        // approximates reqWidth by reqHeight.
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inMutable = true;

        bm = BitmapFactory.decodeFile(path, options);
        return bm;
    }

    /**
     * If the source is wider than the target ratio, the heights are divided, otherwise the widths,
     * using integer division. Example: 4000x3000 to 1000x750 gives 4 either way.
     */
    private static int computeSampleSize(int w, int h, int rw, int rh) {
        float ratio = (float)w / (float)h;
        float ratio2 = (float)rw / (float)rh;
        return (ratio > ratio2) ? h / rh : w / rw;
    }

    /**
     * The target keeps the source aspect ratio with its longer side set to maxSize. An image
     * already within maxSize gets sample size 1.
     */
    public static int calculateSampleSize(int w, int h, int maxSize) {
        float ratio = (float)w / (float)h;
        if (w > h) {
            if (w > maxSize) {
                int neww = (int) maxSize;
                int newh = (int) (maxSize / ratio);
                return computeSampleSize(w, h, neww, newh);
            } else {
                return 1;
            }
        } else {
            if (h > maxSize) {
                int newh = (int) maxSize;
                int neww = (int) (maxSize * ratio);
                return computeSampleSize(w, h, neww, newh);
            } else {
                return 1;
            }
        }

    }
}
