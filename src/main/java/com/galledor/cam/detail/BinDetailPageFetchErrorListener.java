/*
 * On a failed page fetch, removes the adapter's current fetched page in prepareToHandleError,
 * using the adapter's static removeCurrentFetchedPage.
 */
package com.galledor.cam.detail;

import co.galledor.vsn.SimpleVsnError;

final class BinDetailPageFetchErrorListener extends SimpleVsnError {
    final BinDetailPagerAdapter adapter;

    BinDetailPageFetchErrorListener(BinDetailPagerAdapter adapterIn) {
        adapter = adapterIn;
    }

    @Override
    protected final void prepareToHandleError() {
        BinDetailPagerAdapter.removeCurrentFetchedPage(adapter);
    }
}
