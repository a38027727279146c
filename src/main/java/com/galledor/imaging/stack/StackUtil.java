/*
 * Helpers for the edit parameters: map seekbar progress 0 to 100 onto the perspective range [-6,
 * 6] and the straighten range [-15, 15] and back, check values against those inclusive ranges,
 * describe a bitmap for logs, and load the bundled test image. Every range check throws
 * IllegalArgumentException.
 */
package com.galledor.imaging.stack;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class StackUtil {
    StackUtil() { }

    public static Bitmap getTestImage(Context context) {
        Resources res = context.getResources();
        try {
            // BitmapFactory returns null for data it cannot decode; an IOException from closing
            // the stream is rethrown unchecked.
            InputStream stream = res.openRawResource(R.drawable.uv_texture_checker_color_1024);
            Bitmap image = BitmapFactory.decodeStream(stream);
            stream.close();
            return image;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String imageToString(Bitmap image) {
        if (image == null) {
            return "null";
        }
        return image + " [" + image.getWidth() + ", " + image.getHeight() + "]";
    }

    public static float getPerspectiveParamFromSeekbar(int seekBarProgress) {
        if (seekBarProgress < 0 || seekBarProgress > 100) {
            throw new IllegalArgumentException();
        }
        // Linear map: progress 0 gives -6, 25 gives -3, 50 gives 0, 100 gives 6.
        return 6.0f * 2 * seekBarProgress / 100f - 6.0f;
    }

    public static float getStraightenParamFromSeekbar(int seekBarProgress) {
        if (seekBarProgress < 0 || seekBarProgress > 100) {
            throw new IllegalArgumentException();
        }
        // Progress 0 gives -15, 50 gives 0, 100 gives 15.
        return 15f * 2 * seekBarProgress / 100f - 15f;
    }

    public static int getSeekbarProgressFromPerspective(float param) {
        if (param < -6.0f || param > 6.0f) {
            throw new IllegalArgumentException();
        }
        // The cast truncates toward zero, so round trips can drift: 1.0 gives 58.33, returned as
        // 58, which maps back to 0.96.
        return (int)(100 * (6.0f + param)/12.0f);
    }

    public static int getSeekBarProgressFromStraighten(float param) {
        if (param < -15.0f || param > 15.0f) {
            throw new IllegalArgumentException();
        }
        // Same truncation: 5.0 gives 66.67, returned as 66.
        return (int)(100 * (15.0f + param) / 30.0f);
    }

    /**
     * checks all of the parameters to ensure that they are in range(s).
     * @param verticalPerspective [-6.0, 6.0]
     * @param horizontalPerspective [-6.0, 6.0]
     * @param straighten [-15.0, 15]
     * @throws IllegalArgumentException if any of the args fall out of range.
     */
    static void checkParams(final float verticalPerspective, final float horizontalPerspective,
                            final float straighten) {
        // Checks run in this order, so the first out-of-range value throws before the rest are
        // looked at.
        checkVerticalPerspective(verticalPerspective);
        checkHorizontalPerspective(horizontalPerspective);
        checkStraighten(straighten);
    }

    static void checkVerticalPerspective(final float param) {
        if (param < -6.0f || param > 6.0f) {
            throw new IllegalArgumentException();
        }
    }

    static void checkHorizontalPerspective(final float param) {
        if (param < -6.0f || param > 6.0f) {
            throw new IllegalArgumentException();
        }
    }

    static void checkStraighten(final float param) {
        if (param < -15.0f || param > 15.0f) {
            throw new IllegalArgumentException();
        }
    }

}
