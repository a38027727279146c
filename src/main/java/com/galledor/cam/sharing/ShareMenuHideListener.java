/*
 * Sets the share menu to View.GONE when the animation ends, so after hiding it takes no layout
 * space and gets no touches.
 */
package com.galledor.cam.sharing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShareMenuHideListener extends AnimatorListenerAdapter {
    final ShareMenuView view;

    ShareMenuHideListener(ShareMenuView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
