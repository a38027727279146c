/*
 * Shows or hides the header's optional info on each tap. The flag is flipped, but the new
 * visibility is chosen from the layout's current state. refresh reads the flag to keep the layout
 * hidden.
 */
package com.galledor.cam.grid.home;

import android.view.View;

final class GridInfoToggleListener implements View.OnClickListener {
    final HomeHeaderView headerView;

    GridInfoToggleListener(HomeHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        headerView.optionalInfoVisible = !headerView.optionalInfoVisible ;
        if (headerView.optionalInfoLayout.getVisibility() == View.VISIBLE) {
            headerView.optionalInfoLayout.setVisibility(View.GONE);
        } else {
            headerView.optionalInfoLayout.setVisibility(View.VISIBLE);
        }
    }
}
