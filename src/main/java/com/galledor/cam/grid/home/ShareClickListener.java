/*
 * Sends a tap on the share button to whichever fragment the tab controller reports as selected, so
 * each tab supplies its own onShareButtonClicked behavior.
 */
package com.galledor.cam.grid.home;

import android.view.View;

import com.galledor.cam.grid.FlipperFragment;
import com.galledor.cam.utility.VscoOnTouchListener;

final class ShareClickListener extends VscoOnTouchListener {
    final GridHomeActivity activity;

    ShareClickListener(GridHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);

        FlipperFragment flipperFragment = activity.tabController.getSelectedFragment();
        flipperFragment.onShareButtonClicked();
    }
}
