package com.galledor.cam.settings;

import com.galledor.cam.utility.Utility;

/**
 * Accept sets up billing, which then restores the purchases; cancel leaves everything as it is.
 */
final class RestoreDialogListener implements Utility.DialogWindowInterface {
    RestoreDialogListener (SupportRestoreClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAccept() {
        SettingsSupportActivity.initBillingController(parent.target);
    }

    @Override
    public final void onCancel() {
    }

    final SupportRestoreClickListener parent;
}
