/*
 * Handles a successful followers fetch by updating the presenter. It records whether any followers
 * exist, reports the first call as complete, clears the list when asked, then appends the
 * converted items. Entries without a site are dropped before conversion. The followers tab is
 * shown only when at least one item results.
 */
package com.galledor.cam.grid.follow.followlist;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.FollowApiObject;
import co.galledor.vsn.response.FollowersApiResponse;

import com.galledor.cam.analytics.events.ContentUserFollowedEvent;

import java.util.ArrayList;
import java.util.List;

final class FollowersSuccessCallback implements VsnSuccess {
    final FollowerFetcher fetcher;
    final int clearExisting;
    FollowersSuccessCallback(FollowerFetcher followerFetcher, int i) {
        fetcher = followerFetcher;
        clearExisting = i;
    }

    @Override
    public final void call(Object o) {
        FollowersApiResponse res = (FollowersApiResponse) o;
        // This is based on the reported total, not on how many entries survive the site filter
        // below.
        fetcher.presenter.getModel().setHasFollowers(res.getTotal() > 0);
        fetcher.presenter.onFirstFollowerCallComplete();
        // Only the value 1 clears; any other value appends to the items already present.
        if (clearExisting == 1) {
            fetcher.presenter.clearFollowerItems();
        }
        // The initial capacity comes from the reported size; the list still grows if more entries
        // arrive.
        List<FollowApiObject> data = new ArrayList<>(res.getSize());
        for (FollowApiObject object : res.getFollowerList()) {
            if (object.getSite() != null) {
                data.add(object);
            }
        }
        List<FollowListItem> items = Fetcher.convertToItems(data, true,
                ContentUserFollowedEvent.Source.FOLLOWER_LIST);
        fetcher.presenter.addFollowerItems(items);
        if (items.size() > 0) {
            fetcher.presenter.showFollowerTab();
        }
    }
}
