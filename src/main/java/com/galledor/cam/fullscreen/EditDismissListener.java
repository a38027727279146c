package com.galledor.cam.fullscreen;

import com.galledor.cam.utility.Utility;

/**
 * Error-window dismiss handler: after access$6600 runs, it relaunches the last activity and
 * finishes the editor.
 */
final class EditDismissListener implements Utility.ErrorWindowInterface {
    final ImageDeletedReceiver owner;

    EditDismissListener(ImageDeletedReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        EditImageActivity.access$6600(owner.activity);
        owner.activity.launchLastActivity(false);
        owner.activity.finish();
    }
}
