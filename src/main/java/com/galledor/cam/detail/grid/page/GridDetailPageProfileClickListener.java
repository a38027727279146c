/*
 * Opens the profile screen for a fixed site id when the description area of a collection item is
 * tapped, then applies a right-side transition.
 */
package com.galledor.cam.detail.grid.page;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.utility.Utility;

final class GridDetailPageProfileClickListener implements View.OnClickListener {
    final GridDetailPageView view;
    final String siteId;

    GridDetailPageProfileClickListener(GridDetailPageView view, String siteId) {
        this.view = view;
        this.siteId = siteId;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the grid-title path in the controller, the third argument here is true.
        Intent profileScreenIntent = ProfileUtils.getProfileActivityIntentForSiteId(view.activity, siteId, true, false);
        view.activity.startActivity(profileScreenIntent);
        Utility.setTransition(view.activity, Utility.Side.Right, false);
    }
}
