/*
 * Runs the side effects of the show animation, mirroring the hide listener. At its start, the
 * close button fades in over 300 ms, and the header fades out over the same time unless the
 * NAVIGATION decider flag is enabled. At its end, only the fragment's button states are
 * revalidated; root visibility is not touched here.
 */
package com.galledor.cam.billing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

final class FindPresetShowAnimatorListener extends AnimatorListenerAdapter {

    FindPresetShowAnimatorListener(StoreFindPresetFragment fragment) {

        this.fragment = fragment;
    }

    final StoreFindPresetFragment fragment;

    @Override
    public final void onAnimationStart(Animator animation) {

        super.onAnimationStart(animation);
        fragment.closeButton.animate().alpha(1).setDuration(300L).start();

        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            fragment.headerView.animate().alpha(0).setDuration(300L).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

        super.onAnimationEnd(animation);
        fragment.validateButtonStates();
    }
}
