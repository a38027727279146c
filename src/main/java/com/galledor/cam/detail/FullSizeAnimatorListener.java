/*
 * Hides a full-size image view when its animation ends, then passes the same end event on to an
 * optional chained listener.
 */
package com.galledor.cam.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galledor.cam.utility.VscoImageView;

final class FullSizeAnimatorListener extends AnimatorListenerAdapter {
    final AnimatorListenerAdapter endListener;
    final VscoImageView view;

    FullSizeAnimatorListener(VscoImageView viewIn, AnimatorListenerAdapter endListenerIn) {
        view = viewIn;
        endListener = endListenerIn;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);

        // A null endListener is allowed, in which case only the view is hidden; the view is always
        // hidden before the chained listener runs.
        if (endListener != null) {
            endListener.onAnimationEnd(animation);
        }
    }
}
