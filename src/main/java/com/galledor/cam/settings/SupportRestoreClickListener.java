/*
 * Shows the restore warning as a confirmation dialog on the support activity, and
 * RestoreDialogListener decides what happens. Accepting sets up the billing controller, and
 * cancelling changes nothing.
 */
package com.galledor.cam.settings;

import android.view.View;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * Restore asks for confirmation first. Only accepting restores the purchases.
 */
final class SupportRestoreClickListener implements View.OnClickListener {
    SupportRestoreClickListener (SettingsSupportActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Utility.showDialog(target.getString(R.string.settings_support_restore_warning)
                , target
                , new RestoreDialogListener(this));
    }

    final SettingsSupportActivity target;
}
