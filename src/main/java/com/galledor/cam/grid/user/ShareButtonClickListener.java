/*
 * Forwards a share tap to whichever tab fragment the pager currently shows. Taps are dropped while
 * the activity has no tab controller.
 */
package com.galledor.cam.grid.user;

import android.view.View;

final class ShareButtonClickListener implements View.OnClickListener {

    final UserGridActivity activity;

    ShareButtonClickListener(UserGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.tabController != null) {
            activity.tabController.getSelectedFragment().onShareButtonClicked();
        }
    }
}
