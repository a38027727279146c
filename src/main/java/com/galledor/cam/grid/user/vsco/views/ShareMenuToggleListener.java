/*
 * Toggles the share menu that belongs to the visible pager page when the header's right button is
 * tapped.
 */
package com.galledor.cam.grid.user.vsco.views;

import android.view.View;

final class ShareMenuToggleListener implements View.OnClickListener {

    final VscoUserProfileActivity activity;

    ShareMenuToggleListener(VscoUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Page 0 is the image collection; any other index, here only 1, is treated as the journal.
        if (activity.recyclerViewPager.getCurrentItem() == 0) {
            activity.collectionShareMenu.toggleVisibility();
        } else {
            activity.journalShareMenu.toggleVisibility();
        }
    }
}
