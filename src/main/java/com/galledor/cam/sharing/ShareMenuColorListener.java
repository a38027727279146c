/*
 * Applies each animated Integer value as the share menu's background color; any other value type
 * makes the cast throw.
 */
package com.galledor.cam.sharing;

import android.animation.ValueAnimator;

final class ShareMenuColorListener implements ValueAnimator.AnimatorUpdateListener {
    final ShareMenuView view;

    ShareMenuColorListener(ShareMenuView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
