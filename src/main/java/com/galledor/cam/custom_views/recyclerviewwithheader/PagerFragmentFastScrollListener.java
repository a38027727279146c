/*
 * Shows the pager fragment's header on a fast upward scroll and hides it on a fast downward one;
 * unlike the activity variant, no navigation button is involved.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import com.galledor.cam.utility.SpeedOnScrollListener;

final class PagerFragmentFastScrollListener implements SpeedOnScrollListener.OnFastScrollListener {

    final RecyclerViewPagerWithHeaderFragment fragment;

    PagerFragmentFastScrollListener(RecyclerViewPagerWithHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFastScrollUp() {
        fragment.headerView.showHeader();
    }

    @Override
    public final void onFastScrollDown() {
        fragment.headerView.hideHeader();
    }
}
