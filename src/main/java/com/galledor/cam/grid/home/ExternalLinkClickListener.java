/*
 * Asks for confirmation before opening the profile's external link. A tap shows a dialog with the
 * open-link string and gives it an ExternalLinkDialogListener, which opens the link on accept.
 */
package com.galledor.cam.grid.home;

import android.view.View;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class ExternalLinkClickListener implements View.OnClickListener {
    final HomeHeaderView headerView;

    ExternalLinkClickListener(HomeHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {

        Utility.showDialog(headerView.activity.getString(R.string.my_grid_open_external_link), false, headerView.activity, new ExternalLinkDialogListener(this));

    }
}
