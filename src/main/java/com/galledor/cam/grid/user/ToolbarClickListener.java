/*
 * On a toolbar tap, asks the activity to initialize its bottom options; the clicked view itself is
 * not used.
 */
package com.galledor.cam.grid.user;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener {

    final UserGridActivity activity;

    ToolbarClickListener(UserGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.initializeBottomOptions();
    }
}
