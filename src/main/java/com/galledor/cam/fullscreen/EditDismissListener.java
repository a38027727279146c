package com.galledor.cam.fullscreen;

import com.galledor.cam.utility.Utility;

/**
 * Error-window dismiss handler: after the filter jobs are cancelled, it relaunches the last
 * activity and finishes the editor.
 */
final class EditDismissListener implements Utility.ErrorWindowInterface {
    final ImageDeletedReceiver owner;

    EditDismissListener(ImageDeletedReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.activity.clearAndCancelFilterJobs();
        owner.activity.launchLastActivity(false);
        owner.activity.finish();
    }
}
