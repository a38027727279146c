/*
 * When the hover fade animation ends, hides the hover image through the detail controller, reached
 * via the outer listener's view.
 */
package com.galledor.cam.detail.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HoverFadeEndListener extends AnimatorListenerAdapter {
    final DetailFadeListener outer;

    HoverFadeEndListener(DetailFadeListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Hiding comes first and the alpha is restored after, so a later showing does not begin at
        // the faded alpha.
        outer.view.controller.hideHoverImage();
        // reset hover image alpha to full
        outer.view.controller
                .hoverImageController
                .getHoverImage()
                .setAlpha(1.0f);
    }
}
