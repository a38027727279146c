/*
 * Listens to the progress bar's fade-out animation; when it ends, it finishes tearing down the
 * activity's progress dialog through Utility.completeDestroyProgressDialog and then calls the
 * optional end listener.
 */
package com.galledor.cam.utility;

import android.animation.Animator;
import android.app.Activity;

import com.galledor.logging.C;

final class ProgressBarFadeListener implements Animator.AnimatorListener {

    final Activity activity;
    final Utility.OnAnimationEndListener listener;

    ProgressBarFadeListener(Activity activity, Utility.OnAnimationEndListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // no-op
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        C.i(Utility.TAG, "Progress bar faded out.  Normal destroy of progress bar should follow.");
        // The teardown runs before the listener is told. Android also calls onAnimationEnd after a
        // cancel, so a cancelled fade still reaches this point even though onAnimationCancel does
        // nothing.
        Utility.completeDestroyProgressDialog(activity);
        if (listener != null) {
            listener.onFinishAnimation();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // no-op
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // no-op
    }
}
