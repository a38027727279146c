/*
 * Ends a screen flash when its animation finishes. The flash view is removed from layout, and the
 * controller receives the same release call that the capture button sends.
 */
package com.galledor.cam.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ScreenFlashAnimatorListener extends AnimatorListenerAdapter
{
    final AdvancedCameraView view;

    ScreenFlashAnimatorListener(AdvancedCameraView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        view.screenFlash.setVisibility(View.GONE);
        view.controller.onCaptureButtonReleased();
    }
}
