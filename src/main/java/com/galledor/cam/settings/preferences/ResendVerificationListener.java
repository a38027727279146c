/*
 * Dialog callbacks for the unverified-email prompt: accepting asks the sync layer to resend the
 * verification email for the stored activity, and cancelling just lets the dialog close.
 */
package com.galledor.cam.settings.preferences;

import android.app.Activity;

import com.galledor.cam.sync.VscoSync;
import com.galledor.cam.utility.Utility;

final class ResendVerificationListener implements Utility.DialogWindowInterface
{
    final SettingsPreferencesController controller;
    final Activity activity;

    ResendVerificationListener(SettingsPreferencesController controller, Activity activity)
    {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onAccept()
    {
        VscoSync.resendVerificationEmail(activity);
    }

    @Override
    public final void onCancel()
    {
        // Do nothing
    }
}
