/*
 * Applies a successful follow-status response for one site. It unsubscribes the adapter's follows
 * API, stores the following flag in the shared profile cache, marks the status as known, and then
 * asks the adapter to refresh.
 */
package com.galledor.cam.explore.profiles.adapters;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CheckFollowResponse;

import com.galledor.cam.explore.profiles.models.UserProfileSharedData;

final class FollowStatusSuccessCallback implements VsnSuccess<CheckFollowResponse> {
    final UserProfileViewPagerAdapter viewPagerAdapter;
    final String siteId;

    FollowStatusSuccessCallback(UserProfileViewPagerAdapter viewPagerAdapter, String siteId) {
        this.viewPagerAdapter = viewPagerAdapter;
        this.siteId = siteId;
    }

    @Override
    public final void call(CheckFollowResponse response) {
        viewPagerAdapter.followsApi.unsubscribe();
        // The subdomain is passed as null, so the cache entry is matched by site id alone.
        UserProfileSharedData.getInstance().setIsFollowing(siteId, null, response.getIsFollowing());
        // the follow status is now known; isFollowing reflects whether we follow the site in question.
        UserProfileSharedData.getInstance().setHasFollowingStatus(siteId, null, true);

        // Refresh comes after both flags are written, so redrawn views read the new values.
        viewPagerAdapter.refreshAdapters();
    }
}
