/*
 * Finishes the filter view's hide animation by undoing the state kept for it and detaching the
 * presenter from the list.
 */
package com.galledor.cam.studio.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the FilterView, clears its layer type, clears presenter RecyclerView reference.
 */
final class FilterHideAnimationEndListener extends AnimatorListenerAdapter {

    final StudioFilterView filterView;

    FilterHideAnimationEndListener(StudioFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The layer type goes back to none here because the animation that needed it has ended.
        filterView.setLayerType(View.LAYER_TYPE_NONE, null);
        filterView.setVisibility(View.GONE);
        // With null, the presenter has no list to act on until FilterShowAnimationEndListener sets
        // one again.
        filterView.presenter.setStudioRecyclerView(null);
    }
}
