/*
 * Makes a thumbnail view visible while an animation runs; when it ends, hides the view again and
 * passes it to DetailActivityAnimationUtils.applyViewTransform with the values 1, 1, 0 and 0.
 */
package com.galledor.cam.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galledor.cam.utility.VscoImageView;

final class ThumbnailAnimatorListener extends AnimatorListenerAdapter {
    final VscoImageView view;

    ThumbnailAnimatorListener(VscoImageView viewIn) {
        view = viewIn;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        DetailActivityAnimationUtils.applyViewTransform(view, 1.0f, 1.0f, 0, 0);
    }
}
