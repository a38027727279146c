/*
 * Sends a tap on the profile header's left button to the back handling of the activity that hosts
 * the header view.
 */
package com.galledor.cam.grid.user.vsco.views;

import android.app.Activity;
import android.view.View;

final class HeaderBackClickListener implements View.OnClickListener {

    final VscoProfileHeaderView headerView;

    HeaderBackClickListener(VscoProfileHeaderView headerView) {
        this.headerView = headerView;
    }

    /**
     * The header's context must be an Activity, or the cast throws ClassCastException.
     */
    @Override
    public final void onClick(View v) {
        ((Activity) headerView.getContext()).onBackPressed();
    }
}
