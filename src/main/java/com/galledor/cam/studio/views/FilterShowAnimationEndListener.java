/*
 * Finishes the filter view's show animation. When it ends, the layer type is reset and the
 * presenter is pointed at the list captured when this listener was built.
 * FilterHideAnimationEndListener later sets that reference back to null.
 */
package com.galledor.cam.studio.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets current StudioRecyclerView for presenter, clears the view's layer type.
 */
final class FilterShowAnimationEndListener extends AnimatorListenerAdapter {

    final StudioFilterView filterView;
    final StudioRecyclerView recyclerView;

    FilterShowAnimationEndListener(StudioFilterView filterView, StudioRecyclerView recyclerView) {
        this.filterView = filterView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        filterView.setLayerType(View.LAYER_TYPE_NONE, null);
        filterView.presenter.setStudioRecyclerView(recyclerView);
    }
}
