/*
 * The gift step runs only when the campaign flag is on, no free pack has been applied yet, and the
 * grid status shows a user.
 */
package com.galledor.cam.grid.signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.freepackcampaign.FreePackCampaignSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.GridManager.GridStatus;

/**
 * On broadcast, either runs the free pack offer check or goes straight on. Both paths end at
 * handleProfileBroadcast.
 */
final class FreePackReceiver extends BroadcastReceiver
{
    final SignInActivity activity;

    FreePackReceiver(SignInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        boolean checkGridAndPack = VscoCamApplication.decidee.isEnabled(DeciderFlag.FREE_PACK_CAMPAIGN)
            && !FreePackCampaignSettings.getFreePackApplied(context);

        // The && short-circuits, so the grid status is read only when the first two checks pass.
        checkGridAndPack = checkGridAndPack && GridManager.getGridStatus(context) != GridStatus.NO_USER;

        if (checkGridAndPack) {
            // The callback carries this receiver and the broadcast context, so
            // handleProfileBroadcast gets the same context as on the direct path.
            activity.parentController.applyGift(
                activity, new FreePackProceedCallback(this, context));
        } else {
            activity.handleProfileBroadcast(context);
        }
    }
}
