/*
 * Forwards a successful sites-list response to the adapter, using only the list's first site. It
 * passes the stored context and true as the last flag, where the single-site callback passes
 * false.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.content.Context;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.sites_api.SitesListApiResponse;

final class SitesListResponseCallback implements VsnSuccess<SitesListApiResponse> {
    final Context context;
    final UserProfileViewPagerAdapter viewPagerAdapter;

    SitesListResponseCallback(UserProfileViewPagerAdapter viewPagerAdapter, Context context) {
        this.viewPagerAdapter = viewPagerAdapter;
        this.context = context;
    }

    @Override
    public final void call(SitesListApiResponse siteResponse) {
        viewPagerAdapter.onSiteApiObjectLoaded(siteResponse.getFirstSite(), context, true);
    }
}
