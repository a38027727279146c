/*
 * Applies user actions from the preferences screen to both the observable model and persistent
 * storage, and handles screen navigation. Each setter changes the model, which notifies the view
 * at once, and writes the same value to the settings or sync store. Sync toggling leads to a
 * dialog, an error message or a sign-in prompt depending on account and sync state.
 */
package com.galledor.cam.settings.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.sync.SyncState;
import com.galledor.cam.sync.VscoSync;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SettingsPreferencesController
{
    SettingsPreferencesModel model;

    public SettingsPreferencesController(SettingsPreferencesModel model)
    {
        this.model = model;
    }

    public void onBack(Activity activity)
    {
        // Finishes first, then sets the transition, since Android applies an override only when it
        // is called right after finish or startActivity.
        activity.finish();
        if (VscoCamApplication.isNavBuild())
        {
            activity.overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
        }
        else
        {
            Utility.setTransition(activity, Utility.Side.Bottom, true);
        }
    }

    public void present()
    {
        model.forceUpdate();
    }

    public void setCanUserEnablesSync(boolean enable)
    {
        model.setCanUserEnablesSync(enable);
    }

    public void toggleSyncEnabledState(final Activity activity)
    {
        // The sync switch acts as a toggle only when sync may be enabled; otherwise the click
        // explains why it cannot be, if a reason applies.
        if (model.canUserEnablesSync())
        {
            // Turning sync on with no permanent sync user saved needs confirmation; the dialog
            // shows the account email and SyncEnableConfirmListener completes the enable.
            if (!model.isSyncEnabled() && !SyncState.isPermanentSyncUserIdSaved(activity))
            {
                Utility.DialogWindowInterface syncEnableConfirmListener = new SyncEnableConfirmListener(this, activity);
                String message = String.format(activity.getResources().getString(R.string.sync_enable_for_email), AccountSettings.getEmail(activity));
                Utility.showDialog(message, activity, syncEnableConfirmListener);
            }
            else if (SyncState.isPermanentSyncUserIdSaved(activity))
            {
                // With a permanent user saved, flips the model, persists the new state, then
                // starts pulling or stops all sync activity. If sync is on but no permanent user
                // is saved, neither branch runs and the click does nothing.
                model.setSyncEnabled(!model.isSyncEnabled());
                SyncState.setSyncSettingsOptionEnabled(activity, model.isSyncEnabled());
                if (model.isSyncEnabled())
                {
                    VscoSync.startSyncPulling(activity);
                }
                else
                {
                    VscoSync.stopAllSyncActivity(activity);
                }
            }
        }
        else
        {
            if (GridManager.isAuthed(activity))
            {
                // An account has already synced: if it is not the one logged in, shows an error
                // naming that account's email; otherwise nothing happens.
                if (SyncState.isAnyUserSynced(activity))
                {
                    if (!SyncState.isSyncUserLoggedIn(activity))
                    {
                        String message = String.format(activity.getResources().getString(R.string.sync_wrong_user_email),
                            SyncState.getSyncUserEmail(activity));
                        Utility.showErrorMessage(message, activity);
                    }
                }
                else if (!AccountSettings.getEmailVerified(activity))
                {
                    // No account has synced yet and this one is unverified, so offers to resend
                    // the verification email; a verified user gets no feedback here.
                    Utility.showDialog(activity.getString(R.string.sync_unverified_user), activity, new ResendVerificationListener(this, activity));
                }
            }
            else
            {
                // Signed-out users are asked to sign in, tagged with the settings referrer.
                VscoSync.showSignInDialogToEnableSync(activity, UserSignedUpEvent.Referrer.SETTINGS.toString());
            }
        }
    }

    public void setSyncOverCellular(boolean enable, Context context)
    {
        // Updates the model first, so the radio buttons redraw, then persists the choice.
        model.setCanSyncOverCellular(enable);
        SyncState.setCanSyncOverCellular(context, enable);
    }

    public void toggleLaunchCameraByDefaultState(final Context context)
    {
        // Flips the model value, then persists the flipped value read back from the model.
        model.setLaunchCameraByDefaultState(!model.getLaunchCameraByDefaultState());
        SettingsProcessor.setLaunchCameraData(model.getLaunchCameraByDefaultState(), context);
    }

    public static void openActivity(final Class<?> activity, final Activity parentActivity)
    {
        final Intent i = new Intent(parentActivity, activity);
        parentActivity.startActivity(i);
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            Utility.setTransition(parentActivity, Utility.Side.Bottom, false);
        }
        else
        {
            Utility.setTransition(parentActivity, Utility.Side.Right, false, true);
        }
    }

    public SettingsPreferencesModel getSettingsPreferencesModel()
    {
        return model;
    }

    public void toggleStudioDisplaySize(Context context)
    {
        int displaySize = SettingsProcessor.getImageGridState(context);
        // Alternates between 3 and 2 columns, reading the stored value rather than the model: 3
        // gives 2, while 2, or any other value such as 1, gives 3. Storage is written before the
        // model notifies the view.
        int newSize = displaySize == 3 ? 2 : 3;
        SettingsProcessor.setImageColumnGridState(newSize, context);
        
        model.setDisplaySizeState(newSize);
    }
}
