/*
 * Forwards a successful single-site response to the adapter. It passes the response's site, the
 * context captured at construction, and false as the last flag, where the list callback passes
 * true.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.content.Context;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.sites_api.SiteApiResponse;

final class SiteResponseCallback implements VsnSuccess<SiteApiResponse> {
    final Context context;
    final UserProfileViewPagerAdapter viewPagerAdapter;

    SiteResponseCallback(UserProfileViewPagerAdapter viewPagerAdapter, Context context) {
        this.viewPagerAdapter = viewPagerAdapter;
        this.context = context;
    }

    @Override
    public final void call(SiteApiResponse siteResponse) {
        viewPagerAdapter.onSiteApiObjectLoaded(siteResponse.getSite(), context, false);
    }
}
