/*
 * Callback interface with one method that takes a Bitmap.
 */
package com.galledor.cam.library;

import android.graphics.Bitmap;

public interface ImageCacheCallback {
    void onCache(Bitmap bitmap);
}
