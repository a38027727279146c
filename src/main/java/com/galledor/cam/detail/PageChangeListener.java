/*
 * Passes only page selections from the view pager to the activity's presenter, which updates
 * per-page state such as the sync icon. Scroll progress and scroll-state changes are ignored.
 */
package com.galledor.cam.detail;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BaseDetailActivity activity;

    PageChangeListener(BaseDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.presenter.onPageSelected(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
