/*
 * When the header's hide animation ends, clears its layer type and sets it GONE, so it no longer
 * takes layout space or touches.
 */
package com.galledor.cam.explore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SearchHeaderHideListener extends AnimatorListenerAdapter {
    final ExploreSearchHeaderView searchHeader;

    SearchHeaderHideListener(ExploreSearchHeaderView exploreSearchHeaderView) {
        super();
        searchHeader = exploreSearchHeaderView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        searchHeader.setLayerType(View.LAYER_TYPE_NONE, null);
        searchHeader.setVisibility(View.GONE);
    }
}
