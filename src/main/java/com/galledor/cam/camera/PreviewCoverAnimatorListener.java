/*
 * Removes the preview cover once its animation ends. Using GONE rather than INVISIBLE means the
 * cover also stops taking up layout space.
 */
package com.galledor.cam.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class PreviewCoverAnimatorListener extends AnimatorListenerAdapter
{
    final AdvancedCameraView view;

    PreviewCoverAnimatorListener(AdvancedCameraView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        view.previewCover.setVisibility(View.GONE);
    }
}
