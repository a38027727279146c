/*
 * Error handler for the pager's extra-image fetch that clears the adapter's fetching flag, so the
 * adapter no longer counts a fetch as running.
 */
package com.galledor.cam.explore.search.image;

import co.galledor.vsn.SimpleVsnError;

final class SearchImageFetchErrorHandler extends SimpleVsnError
{
    final SearchImageDetailPagerAdapter pagerAdapter;

    SearchImageFetchErrorHandler(SearchImageDetailPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public final void prepareToHandleError() {
        pagerAdapter.currentlyFetchingMoreImages = false;
    }
}
