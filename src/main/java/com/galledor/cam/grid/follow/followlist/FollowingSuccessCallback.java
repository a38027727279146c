/*
 * Handles a successful following fetch. It marks the first following call complete, hides the
 * loading indicator, clears existing items when the flag is 1, then converts and appends the
 * returned follows.
 */
package com.galledor.cam.grid.follow.followlist;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.FollowApiResponse;

import com.galledor.cam.analytics.events.ContentUserFollowedEvent;

import java.util.List;

final class FollowingSuccessCallback implements VsnSuccess {
    final FollowingFetcher fetcher;
    final int clearExisting;
    FollowingSuccessCallback(FollowingFetcher followingFetcher, int i) {
        fetcher = followingFetcher;
        clearExisting = i;
    }

    @Override
    public final void call(Object o) {
        FollowApiResponse res = (FollowApiResponse) o;
        fetcher.presenter.onFirstFollowingCallComplete();
        fetcher.presenter.hideLoading();
        if (clearExisting == 1) {
            fetcher.presenter.clearFollowingItems();
        }
        // Unlike the followers path, no entries are filtered by site and no tab is shown; the
        // boolean passed to convertToItems is false here.
        List<FollowListItem> items = Fetcher.convertToItems(res.getFollowsList(),
                false, ContentUserFollowedEvent.Source.FOLLOWING_LIST);
        fetcher.presenter.addFollowingItems(items);
    }
}
