package com.galledor.cam.freepackcampaign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galledor.cam.grid.GridManager;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.Utility;

/**
 * Guides the navigation out of the Free pack campaign to the side panel.
 */
final class FreePackCampaignNavigator {

    private FreePackCampaignModel model;

    /**
     * With null extras both destination values stay null and are passed on unchanged to
     * startSidePanelActivity.
     */
    FreePackCampaignNavigator(Context context, Bundle extras) {
        Intent initialIntent = null;
        VscoSidePanelActivity.InitialDrawerState initialDrawerState = null;
        if (extras != null) {
            initialIntent = extras.getParcelable(FreePackCampaignModel.INITIAL_ACTIVITY_INTENT_KEY);
            initialDrawerState = (VscoSidePanelActivity.InitialDrawerState) extras.getSerializable(FreePackCampaignModel.INITIAL_DRAWER_STATE_KEY);
        }
        // Stored auth is cleared after the model is built, on every construction.
        model = new FreePackCampaignModel(initialIntent, initialDrawerState);

        // Clear any stored auth.
        GridManager.clearAuth(context);

    }

    /**
     * Marks the campaign introduced before leaving, so closing or pressing back also counts as
     * having seen it.
     */
    final void continueToSidePanel(Activity activity) {

        FreePackCampaignSettings.setFreePackCampaignIntroduced(activity);

        // We move on to the intended page in the side panel.
        VscoSidePanelActivity.startSidePanelActivity(activity, model.initialIntent, model.initialDrawerState);
        activity.finish();
        Utility.setTransition(activity, Utility.Side.Bottom, true);
    }

}
