/*
 * Forwards a click on a user name to the pager adapter, together with the feed item bound when
 * this listener was created, so each listener carries its own model.
 */
package com.galledor.cam.detail;

import android.view.View;

import com.galledor.cam.utility.FeedModel;

final class FeedUserNameClickListener implements View.OnClickListener {
    final BaseDetailPagerAdapter adapter;
    final FeedModel feedModel;

    FeedUserNameClickListener(BaseDetailPagerAdapter pagerAdapterIn, FeedModel feedModelIn) {
        adapter = pagerAdapterIn;
        feedModel = feedModelIn;
    }

    @Override
    public final void onClick(View v) {
        adapter.onUserGridNameClicked(feedModel);
    }
}
