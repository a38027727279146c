/*
 * Back control for the photo credits screen. The VscoOnTouchListener base handles the click first,
 * and then the activity's onBackPressed runs.
 */
package com.galledor.cam.settings;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class PhotoCreditsBackTouchListener extends VscoOnTouchListener {
    PhotoCreditsBackTouchListener (SettingsAboutPhotoCreditsActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        target.onBackPressed();
    }

    final SettingsAboutPhotoCreditsActivity target;
}
