/*
 * Smoothly scrolls the fragment's list container back to its first position when a header tab is
 * clicked, whichever view was clicked.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.view.View;

final class HeaderFragmentScrollToTopClickListener implements View.OnClickListener {

    final RecyclerViewWithHeaderFragment fragment;

    HeaderFragmentScrollToTopClickListener(RecyclerViewWithHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.recyclerViewContainer.scrollToTop();
    }
}
