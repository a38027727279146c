/*
 * Animator listener used by the full-screen slide. When the slide begins, it fades the close X to
 * fully opaque when opening or to transparent when closing, over the same 300 ms as the slide.
 */
package com.galledor.cam.billing.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * To be used when Navigation Refactor is enabled.
 */
final class IncludedPresetsCloseXFadeListener extends AnimatorListenerAdapter
{
    final IncludedPresetsView view;
    final boolean open;

    IncludedPresetsCloseXFadeListener(final IncludedPresetsView view, final boolean open)
    {
        this.view = view;
        this.open = open;
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        view.closeButton
                .animate()
                .alpha(open ? 1f : 0f)
                .setDuration(300L)
                .start();
    }
}
