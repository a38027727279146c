/*
 * Consumes every touch on the view while a refresh is running by returning true; at any other time
 * touches pass through to the view.
 */
package com.galledor.cam.grid.home.collection;

import android.view.MotionEvent;
import android.view.View;

final class PullToRefreshTouchListener implements View.OnTouchListener {

    final PersonalCollectionView personalView;

    PullToRefreshTouchListener(PersonalCollectionView personalView) {

        this.personalView = personalView;

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return personalView.pullToRefresh.isRefreshing();
    }
}
