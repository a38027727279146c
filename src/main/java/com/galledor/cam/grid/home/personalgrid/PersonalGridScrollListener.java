/*
 * Scroll listener for the grid list that keeps SpeedOnScrollListener's continue-scroll and
 * fast-scroll detection, then reports every scroll to the controller. The continue and fast
 * listeners are handed to the superclass, which calls them.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.widget.AbsListView;

import com.galledor.cam.grid.ContinuousOnScrollListener.OnContinueScrollListener;
import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.SpeedOnScrollListener.OnFastScrollListener;

final class PersonalGridScrollListener extends SpeedOnScrollListener {
    final PersonalGridView view;
    final PersonalGridController controller;

    PersonalGridScrollListener(PersonalGridView view,
                               OnContinueScrollListener continueScrollListener,
                               OnFastScrollListener fastScrollListener,
                               PersonalGridController controller)
    {
        // The numeric arguments go to SpeedOnScrollListener alongside their listeners and are used
        // there as they stand.
        super(7, continueScrollListener,1, fastScrollListener);
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onScroll(AbsListView absListView,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount)
    {
        // The superclass runs first so its continue-scroll and fast-scroll callbacks fire before
        // the controller's own onScroll handling of the same event.
        super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        controller.onScroll(view.getContext());
    }
}
