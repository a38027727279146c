/*
 * When the VSN call succeeds, records in settings that the free pack has been applied, then has
 * the controller finish the activity with RESULT_OK.
 */
package com.galledor.cam.grid.signin;

import android.app.Activity;

import co.galledor.vsn.VsnSuccess;

import com.galledor.cam.freepackcampaign.FreePackCampaignSettings;

final class FreePackApplySuccessCallback implements VsnSuccess {

    final SignInParentController controller;
    final Activity activity;

    FreePackApplySuccessCallback(final SignInParentController controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void call(final Object response ) {
        // The setting is saved before finishing. FreePackCampaignReceiver reads it before applying
        // the gift.
        FreePackCampaignSettings.setFreePackApplied(activity);

        controller.finishWithResult(activity, Activity.RESULT_OK);
    }
}
