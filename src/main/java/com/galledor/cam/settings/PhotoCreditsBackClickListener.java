/*
 * Makes a tap on the photo credits screen act like the back key by calling the activity's
 * onBackPressed.
 */
package com.galledor.cam.settings;

import android.view.View;

final class PhotoCreditsBackClickListener implements View.OnClickListener {
    PhotoCreditsBackClickListener (SettingsAboutPhotoCreditsActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.onBackPressed();
    }

    final SettingsAboutPhotoCreditsActivity target;
}
