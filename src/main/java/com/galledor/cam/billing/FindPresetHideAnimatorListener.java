/*
 * Runs the side effects of the find-preset fragment's hide animation. At its start, the close
 * button fades out over 300 ms, and the header fades back in unless the NAVIGATION decider flag is
 * enabled. At its end, the root view is removed and any hide listener is told before the buttons
 * are revalidated.
 */
package com.galledor.cam.billing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

final class FindPresetHideAnimatorListener extends AnimatorListenerAdapter {

    FindPresetHideAnimatorListener(StoreFindPresetFragment fragment) {

        this.fragment = fragment;
    }

    final StoreFindPresetFragment fragment;

    @Override
    public final void onAnimationStart(Animator animation) {

        super.onAnimationStart(animation);
        fragment.closeButton.animate().alpha(0).setDuration(300L).start();

        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            fragment.headerView.animate().alpha(1).setDuration(300L).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        super.onAnimationEnd(animator);
        // The view is set to GONE rather than INVISIBLE, so the hidden fragment takes no layout
        // space.
        fragment.rootView.setVisibility(View.GONE);

        // A hide listener is optional, and a null one is skipped.
        if (fragment.hideListener != null) {

            fragment.hideListener.onHideFindPresetFragment();
        }

        fragment.validateButtonStates();
    }
}
