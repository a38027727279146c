/*
 * Opens the activity's share menu on a click of the view this is attached to, whichever view that
 * is.
 */
package com.galledor.cam.detail;

import android.view.View;

final class ShareMenuClickListener implements View.OnClickListener {
    final BaseDetailActivity activity;

    ShareMenuClickListener(BaseDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public final void onClick(View v) {
        activity.showShareMenu();
    }
}
