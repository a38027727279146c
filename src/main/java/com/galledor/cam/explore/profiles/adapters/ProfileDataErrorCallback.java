/*
 * On a failed profile-data request, makes the adapter's error state visible and then unsubscribes
 * the adapter's sites API.
 */
package com.galledor.cam.explore.profiles.adapters;

import co.galledor.vsn.SimpleVsnError;

final class ProfileDataErrorCallback extends SimpleVsnError {
    final UserProfileViewPagerAdapter viewPagerAdapter;

    ProfileDataErrorCallback(UserProfileViewPagerAdapter viewPagerAdapter) {
        this.viewPagerAdapter = viewPagerAdapter;
    }

    @Override
    protected final void prepareToHandleError() {
        viewPagerAdapter.setErrorStateVisible(true);
        viewPagerAdapter.sitesApi.unsubscribe();
    }
}
