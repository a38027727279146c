/*
 * Opens the activity's info screen on a click of the view this is attached to, whichever view that
 * is.
 */
package com.galledor.cam.detail;

import android.view.View;

final class OpenInfoClickListener implements View.OnClickListener {
    final BaseDetailActivity activity;

    OpenInfoClickListener(BaseDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public final void onClick(View v) {
        activity.openInfoActivity();
    }
}
