/*
 * Sends a tap on a collection item's link to the adapter, which opens the profile screen for that
 * item's site id. The item is captured when the page is built.
 */
package com.galledor.cam.explore.detail;

import android.view.View;

import com.galledor.cam.utility.FeedModel;

final class CollectionLinkClickListener implements View.OnClickListener {

    final ExploreDetailPagerAdapter adapter;
    final FeedModel feedModel;

    CollectionLinkClickListener(final ExploreDetailPagerAdapter adapter,
                                final FeedModel feedModel) {
        this.adapter = adapter;
        this.feedModel = feedModel;
    }

    @Override
    public final void onClick(View v) {
        adapter.goToUserCollection(feedModel.getSiteId());
    }
}
