package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Tracks a header slide to its target Y position, marking the header as animating while it runs.
 */
final class HeaderAnimatorListener extends AnimatorListenerAdapter {
    final float targetPosition;
    final BaseHeaderView headerView;

    HeaderAnimatorListener(BaseHeaderView headerView, float targetPosition) {
        this.headerView = headerView;
        this.targetPosition = targetPosition;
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
        headerView.hidden = targetPosition != 0;
    }
}
