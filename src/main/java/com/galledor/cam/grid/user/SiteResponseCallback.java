/*
 * Handles a successful single-site lookup. It casts the payload to a SiteApiResponse and passes
 * that response's site, together with the context stored at construction, to the controller's
 * onUserGridInformationReceived.
 */
package com.galledor.cam.grid.user;

import android.content.Context;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.sites_api.SiteApiResponse;

final class SiteResponseCallback implements VsnSuccess{

    final UserGridActivityController controller;
    final Context context;

    SiteResponseCallback(UserGridActivityController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void call(Object obj) {
        SiteApiResponse response = (SiteApiResponse) obj;
        controller.onUserGridInformationReceived(response.getSite(), context);
    }
}
