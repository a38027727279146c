/*
 * On page selection, highlights the matching header tab and reveals the header, then shows the
 * host activity's joystick if this fragment has it enabled.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.support.v4.view.ViewPager;

import com.galledor.cam.navigation.NavigationBaseActivity;

final class PagerFragmentPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final RecyclerViewPagerWithHeaderFragment fragment;

    PagerFragmentPageChangeListener(RecyclerViewPagerWithHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.headerView.selectTab(position);
        fragment.headerView.showHeader();

        // The cast requires the host activity to be a NavigationBaseActivity.
        if (fragment.isJoystickEnabled()) {
            ((NavigationBaseActivity) fragment.getActivity()).showJoystick();
        }
    }
}
