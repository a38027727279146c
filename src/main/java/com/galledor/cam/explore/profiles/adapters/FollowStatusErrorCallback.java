/*
 * Handles a failed follow-status request for one site by logging its site id under the adapter's
 * tag, then unsubscribing the adapter's follows API.
 */
package com.galledor.cam.explore.profiles.adapters;

import co.galledor.vsn.SimpleVsnError;

import com.galledor.logging.C;

final class FollowStatusErrorCallback extends SimpleVsnError {
    final UserProfileViewPagerAdapter viewPagerAdapter;
    final String siteId;

    FollowStatusErrorCallback(UserProfileViewPagerAdapter viewPagerAdapter, String siteId) {
        this.viewPagerAdapter = viewPagerAdapter;
        this.siteId = siteId;
    }

    /**
     * The site id is kept only for this log message.
     */
    @Override
    protected final void prepareToHandleError() {
        C.e(UserProfileViewPagerAdapter.TAG, "Error pulling follow status for site id: " + siteId);
        viewPagerAdapter.followsApi.unsubscribe();
    }
}
