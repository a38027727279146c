/*
 * On each broadcast, either asks the modal activity's controller to apply the free-pack gift or
 * goes straight to grid status handling. The gift path passes a FreePackCampaignCallback, which
 * calls the same handleGridStatusChange when the controller proceeds.
 */
package com.galledor.cam.grid.signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.freepackcampaign.FreePackCampaignSettings;
import com.galledor.cam.grid.GridManager;

/**
 * Used as a reaction to a broadcast intent to apply
 * the free pack campaign gift if necessary.
 */
final class FreePackCampaignReceiver extends BroadcastReceiver {

    final SignInModalActivity modalActivity;

    FreePackCampaignReceiver(final SignInModalActivity modalActivity) {
        this.modalActivity = modalActivity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The gift is applied only when all three hold: the decider flag is on, the pack is not
        // yet recorded as applied, and the grid status is not NO_USER. If any one fails, the gift
        // is skipped.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.FREE_PACK_CAMPAIGN) &&
                !FreePackCampaignSettings.getFreePackApplied(context) &&
                    GridManager.getGridStatus(context) != GridManager.GridStatus.NO_USER) {

            modalActivity.controller.applyGift(modalActivity,new FreePackCampaignCallback(this,context));
        } else {
            SignInModalActivity.handleGridStatusChange(modalActivity, context);
        }
    }
}
