package com.galledor.cam.grid.user;

import android.content.Context;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.sites_api.SitesListApiResponse;

/**
* On a successful sites list lookup:
*      Get the first site from the response
*      Check if user is following the site.
*/
final class SitesListResponseCallback implements VsnSuccess {

    final UserGridActivityController controller;
    final Context context;

    SitesListResponseCallback(UserGridActivityController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void call(Object obj) {
        SitesListApiResponse response = (SitesListApiResponse) obj;
        // The cast expects a SitesListApiResponse. Whatever getFirstSite returns, including for an
        // empty list, is passed straight to onUserGridInformationReceived.
        controller.onUserGridInformationReceived(response.getFirstSite(), context);
    }
}
