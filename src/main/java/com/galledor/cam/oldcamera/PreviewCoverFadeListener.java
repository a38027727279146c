/*
 * Removes the cover over the camera preview from the layout once its fade animation ends. The live
 * preview then shows, and the cover no longer receives touches.
 */
package com.galledor.cam.oldcamera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class PreviewCoverFadeListener extends AnimatorListenerAdapter
{
    final CameraView cameraView;

    PreviewCoverFadeListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        cameraView.surfaceViewCover.setVisibility(View.GONE);
    }
}
