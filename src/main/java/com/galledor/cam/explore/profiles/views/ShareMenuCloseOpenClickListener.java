/*
 * Closes whichever share sheet was clicked and slides the options menu back up; it is set only on
 * the three share sheets, so the cast holds.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

import com.galledor.cam.sharing.ShareMenuView;

final class ShareMenuCloseOpenClickListener implements View.OnClickListener {
    final ProfileOptionsMenuView optionsMenuView;

    ShareMenuCloseOpenClickListener(ProfileOptionsMenuView profileOptionsMenuView) {
        optionsMenuView = profileOptionsMenuView;
    }

    @Override
    public final void onClick(View v) {
        ((ShareMenuView) v).close();
        optionsMenuView.open();
    }
}
