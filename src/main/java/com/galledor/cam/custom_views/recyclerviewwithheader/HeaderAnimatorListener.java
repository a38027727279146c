package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Tracks a header fade, marking the header as animating while it runs.
 */
final class HeaderAnimatorListener extends AnimatorListenerAdapter {
    final float targetAlpha;
    final BaseHeaderView headerView;

    HeaderAnimatorListener(BaseHeaderView headerView, float targetAlpha) {
        this.headerView = headerView;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        headerView.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The animating flag is cleared only at the end, after the layer type is back to none.
        headerView.setLayerType(View.LAYER_TYPE_NONE, null);
        headerView.animating = false;
        headerView.hidden = targetAlpha != 0;
    }
}
