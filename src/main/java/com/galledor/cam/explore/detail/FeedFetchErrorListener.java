/*
 * On a failed feed fetch, clears the adapter's in-flight flag so the next page near the end can
 * request again.
 */
package com.galledor.cam.explore.detail;

import co.galledor.vsn.SimpleVsnError;

final class FeedFetchErrorListener extends SimpleVsnError {

    final ExploreDetailPagerAdapter adapter;

    FeedFetchErrorListener(final ExploreDetailPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void prepareToHandleError() {
        adapter.currentlyFetchingMoreImages = false;
    }
}
