/*
 * When the header's show animation ends, clears its layer type and only then opens the keyboard on
 * the header's search box, so the keyboard appears after the header is in place.
 */
package com.galledor.cam.explore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galledor.cam.utility.Utility;

final class SearchHeaderShowKeyboardListener extends AnimatorListenerAdapter {
    final ExploreSearchHeaderView searchHeader;

    SearchHeaderShowKeyboardListener(ExploreSearchHeaderView exploreSearchHeaderView) {
        super();
        searchHeader = exploreSearchHeaderView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        searchHeader.setLayerType(View.LAYER_TYPE_NONE, null);
        Utility.showKeyboard(searchHeader.getContext(), searchHeader.searchBox);
    }
}
