package com.galledor.cam.camera;

import android.util.Size;

import java.util.Comparator;

/**
 * Orders sizes by pixel area, smallest first.
 */
final class PhotoSizeComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        // We cast here to ensure the multiplications won't overflow
        Size lSize = (Size) lhs;
        Size rSize = (Size) rhs;
        // For example, 1920x1080 (2,073,600) against 1280x720 (921,600) gives 1.
        return Long.signum((long) lSize.getWidth() * lSize.getHeight() -
                (long) rSize.getWidth() * rSize.getHeight());
    }
}
