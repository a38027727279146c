package com.galledor.cam.settings;

import com.galledor.cam.utility.Utility;

/**
 * Accept erases the user model, and cancel leaves everything as it is.
 */
final class RestoreDialogListener implements Utility.DialogWindowInterface {
    RestoreDialogListener (SupportRestoreClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAccept() {
        parent.target.eraseUserModel();
    }

    @Override
    public final void onCancel() {
    }

    final SupportRestoreClickListener parent;
}
