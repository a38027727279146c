/*
 * Passes scroll-state changes of the pager fragment's lists on to it: the joystick is shown when
 * scrolling becomes idle and hidden when the user drags downward.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import com.galledor.cam.utility.SpeedOnScrollListener;

final class PagerFragmentScrollStateListener implements SpeedOnScrollListener.OnScrollStateChangeListener {

    final RecyclerViewPagerWithHeaderFragment fragment;

    PagerFragmentScrollStateListener(RecyclerViewPagerWithHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateIdle() {
        fragment.showJoystick();
    }

    @Override
    public final void onScrollStateDraggingDown() {
        fragment.hideJoystick();
    }
}
