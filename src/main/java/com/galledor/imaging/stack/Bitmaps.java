package com.galledor.imaging.stack;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Static helpers for bitmaps; not instantiable.
 */
public class Bitmaps {
    private Bitmaps() { }

    /**
     * return a copy of the provided bitmap, rotated by degrees and scaled
     * by half. the input bitmap is recycled unless degrees is 0.
     * @param image to rotate
     * @param degrees in [0, 360)
     * @return the rotated bitmap, or image itself if degrees is 0
     */
    public static Bitmap rotateBitmap(Bitmap image, int degrees) {
        if (degrees < 0 || degrees >= 360) {
            throw new IllegalArgumentException();
        }

        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            matrix.postScale(0.5f, 0.5f);

            // The whole source is read; the matrix then rotates and halves it, so a 4000x3000
            // input at 90 degrees becomes 1500x2000.
            int width = image.getWidth();
            int height = image.getHeight();

            // pass in true so that the scaled pixels are filtered
            Bitmap rotated = Bitmap.createBitmap(image, 0, 0, width, height,
                                                 matrix, true);
            // Only the rotating path recycles the input, so callers must not touch image
            // afterwards.
            image.recycle();
            return rotated;
        }

        return image;
    }
}
