/*
 * On a click, switches the library pager between its two pages. It then updates the activity,
 * header and bin views to match the new page, using the pager and views passed in at construction.
 */
package com.galledor.cam.gallery;

import android.view.View;

import com.galledor.cam.gallery.header.StudioHeaderView;
import com.galledor.cam.grid.ViewPagerCustomDuration;
import com.galledor.cam.librarybin.BinView;
import com.galledor.cam.utility.VscoOnTouchListener;

final class LibraryTransitionTouchListener extends VscoOnTouchListener {
    final ViewPagerCustomDuration viewPager;
    final ImageGridActivity activity;
    final StudioHeaderView headerView;
    final BinView binView;

    LibraryTransitionTouchListener(ViewPagerCustomDuration viewPager, ImageGridActivity imageGridActivity,
                                   StudioHeaderView headerView, BinView binView) {
        this.viewPager = viewPager;
        this.activity = imageGridActivity;
        this.headerView = headerView;
        this.binView = binView;
    }

    @Override
    public final void onClick(View v) {
        // The base class handling runs before the pager moves.
        super.onClick(v);
        LibraryPagerTransitionUtility.flipPager(viewPager);
        // This is called after the flip, so it receives the pager already on its new page.
        LibraryPagerTransitionUtility.setUpViewStates(activity, viewPager, headerView, binView);
    }
}
