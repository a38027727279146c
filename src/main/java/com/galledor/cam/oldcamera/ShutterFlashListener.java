/*
 * Removes the screen-flash overlay from the layout when the shutter flash animation ends, so it no
 * longer covers the preview.
 */
package com.galledor.cam.oldcamera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShutterFlashListener extends AnimatorListenerAdapter
{
    final CameraView cameraView;

    ShutterFlashListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        cameraView.screenFlash.setVisibility(View.GONE);
    }
}
