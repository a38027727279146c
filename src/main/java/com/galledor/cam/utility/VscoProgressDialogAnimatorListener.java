/*
 * Hides the progress dialog once its animation ends. AnimatorListenerAdapter leaves the other
 * callbacks empty, and Android also calls onAnimationEnd after a cancel, so a cancelled animation
 * hides the dialog as well.
 */
package com.galledor.cam.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class VscoProgressDialogAnimatorListener extends AnimatorListenerAdapter {
    final VscoProgressDialog dialog;

    VscoProgressDialogAnimatorListener(VscoProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        dialog.hide();
    }
}
