/*
 * Writes a Bitmap to a JPEG file at a given quality, trying a native encoder first and falling
 * back to Bitmap.compress. The static initializer tries to load JniBitmapOperations; if that
 * fails, the flag stays false and only the Java path is used. A nonzero native status also
 * triggers the fallback, and a failed fallback throws IOException.
 */
package com.galledor.cam;

import android.graphics.Bitmap;

import com.galledor.logging.C;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JpegUtils {

    private static final String TAG = JpegUtils.class.getSimpleName();

    /**
     * This is written only by the static initializer, so its value is fixed once the class has
     * loaded.
     */
    private static boolean nativeLibraryLoaded = false;

    static {
        try {
            System.loadLibrary("JniBitmapOperations");
            nativeLibraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {}
    }

    public static void compressBitmap(final Bitmap bitmap, final int quality, final String destFileNameStr) throws IOException {
        boolean success = false;
        if (nativeLibraryLoaded) {
            // A status of 0 means the native write succeeded; any other code is logged and the
            // Java path runs instead.
            int compressStatus = nativeCompressBitmap(bitmap, quality, destFileNameStr);
            if (compressStatus == 0) {
                success = true;
            } else {
                C.i(TAG, "failed to compress the bitmap with Libjpeg, failback to java now. Errorcode:" + compressStatus);
            }
        }
        if (success == false) {
            FileOutputStream out = null;
            try {
                File destFile = new File(destFileNameStr);
                out = new FileOutputStream(destFile);
                // A false return from compress becomes an IOException, and the finally block still
                // closes the stream.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    throw new IOException("failed to compress the bitmap to " + destFileNameStr);
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    private static native int nativeCompressBitmap(final Bitmap bitmap, final int quality, final String destFileNameStr);
}
