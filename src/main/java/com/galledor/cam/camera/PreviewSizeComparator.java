/*
 * Orders Size objects by pixel area, so an ascending sort puts the smallest size first.
 */
package com.galledor.cam.camera;

import android.util.Size;

import java.util.Comparator;

final class PreviewSizeComparator implements Comparator {
    @Override
    public final int compare(Object leftObject, Object rightObject) {
        // We cast here to ensure the multiplications won't overflow
        Size lSize = (Size) leftObject;
        Size rSize = (Size) rightObject;

        // For example, 1920x1080 against 1280x720 gives signum(2073600 - 921600), which is 1.
        return Long.signum((long) lSize.getWidth() * lSize.getHeight() -
                (long) rSize.getWidth() * rSize.getHeight());
    }
}
