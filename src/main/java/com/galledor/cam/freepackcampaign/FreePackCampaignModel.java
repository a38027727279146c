package com.galledor.cam.freepackcampaign;

import android.content.Intent;

import com.galledor.cam.side_menus.VscoSidePanelActivity;

/**
 * Holds data related to the Free pack campaign.
 */
public class FreePackCampaignModel {

    // Request tracking IDs
    public static final int FREE_PACK_CAMPAIGN_REQUEST_CODE = 9;
    /**
     * Result code for a failed sign-in. 2 does not clash with RESULT_OK (-1) or RESULT_CANCELED
     * (0).
     */
    public static final int FREE_PACK_CAMPAIGN_RESULT_FAILED = 2;

    // Representation of the part of this activity's Intent that contains the destination after
    // the user has completed with the free-pack activity.
    public static final String INITIAL_ACTIVITY_INTENT_KEY = "initial_activity_intent";

    /**
     * May be null when the activity was started without extras.
     */
    Intent initialIntent;

    // Representation of the part of this activity's Intent containing the intended state of the
    // side panel after the user has completed with the free-pack activity.
    public static final String INITIAL_DRAWER_STATE_KEY = "initial_drawer_state";

    /**
     * May be null for the same reason as initialIntent.
     */
    VscoSidePanelActivity.InitialDrawerState initialDrawerState;

    FreePackCampaignModel(Intent initialIntent, VscoSidePanelActivity.InitialDrawerState initialDrawerState) {
        this.initialIntent = initialIntent;
        this.initialDrawerState = initialDrawerState;
    }
}
