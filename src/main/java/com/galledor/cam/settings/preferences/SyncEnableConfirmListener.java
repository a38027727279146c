/*
 * Dialog callbacks for confirming that sync should be turned on: accepting runs the sync layer's
 * first-verified-user enable step, then marks sync enabled in the model, which redraws the view.
 */
package com.galledor.cam.settings.preferences;

import android.app.Activity;

import com.galledor.cam.sync.SyncState;
import com.galledor.cam.utility.Utility;

final class SyncEnableConfirmListener implements Utility.DialogWindowInterface
{
    final SettingsPreferencesController controller;
    final Activity activity;

    SyncEnableConfirmListener(SettingsPreferencesController controller, Activity activity)
    {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onAccept()
    {
        SyncState.turnOnSyncIfFirstVerifiedUserSignedIn(activity);
        controller.model.setSyncEnabled(true);
    }

    @Override
    public final void onCancel()
    {
        // Do nothing
    }
}
