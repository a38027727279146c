/*
 * Exposes native imgtoolbox entry points; the library loads once at class initialization, before
 * any native method runs.
 */
package com.galledor.android.vsi;

import android.graphics.Bitmap;

public class JniUtil {
    static {
        System.loadLibrary("imgtoolbox");
    }

    public static native int[] callImageProcessingComponents(Bitmap ptr_bitmap_input,
                                                             Bitmap ptr_bitmap_output, float intensity, int presetProcess, float[] xray);

    public static native void crash();
}
