/*
 * Shows the free pack campaign screen and decides where the user goes next. Sign-in is launched
 * for a result. Success marks the campaign introduced and opens the store on the free pack. A
 * failure result, the close button and back all hand off to the navigator, which marks the
 * campaign introduced, opens the side panel and finishes this screen. The navigator is built in
 * onCreate and must exist before any click or result arrives.
 */
package com.galledor.cam.freepackcampaign;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.billing.StoreActivity;
import com.galledor.cam.billing.StoreActivityNew;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * This Activity displays information about the Free pack campaign and a link
 * to the free pack in the Store.
 */
public class FreePackCampaignActivity extends VscoActivity {

    private FreePackCampaignNavigator campaign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_pack_campaign);
        // Must follow setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);

        // Extras may be null; the navigator then passes a null intent and a null drawer state to
        // the side panel. Building the navigator also clears stored grid auth.
        campaign = new FreePackCampaignNavigator(getApplicationContext(), getIntent().getExtras());

    }

    @OnClick(R.id.free_pack_campaign_instructions)
    void onClickSignInButton() {
        Intent signInIntent = new Intent(this, SignInModalActivity.class);
        signInIntent.putExtra("referrer_key", UserSignedUpEvent.Referrer.WANDOUJIA.toString());
        // The request code ties the answer back to the check in onActivityResult.
        startActivityForResult(signInIntent, FreePackCampaignModel.FREE_PACK_CAMPAIGN_REQUEST_CODE);
        Utility.setTransition(this, Utility.Side.Bottom, false);
    }

    @OnClick(R.id.close_button)
    void onClickCloseButton() {
        campaign.continueToSidePanel(this);
    }

    @Override
    public void onBackPressed() {
        // Super is not called, because the navigator finishes the activity itself after starting
        // the side panel.
        campaign.continueToSidePanel(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FreePackCampaignModel.FREE_PACK_CAMPAIGN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Signed in: open the store on the free pack.
                FreePackCampaignSettings.setFreePackCampaignIntroduced(this);
                // The decider flag picks which store activity opens.
                Intent storeIntent = new Intent(this,
                        VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? StoreActivityNew.class
                        : StoreActivity.class);
                storeIntent.putExtra("push_target_extra_string", "vscocam02buxxm001");
                // This screen is not finished here, so it stays under the store.
                startActivity(storeIntent);
                Utility.setTransition(this, Utility.Side.Bottom, true);
            } else if (resultCode == FreePackCampaignModel.FREE_PACK_CAMPAIGN_RESULT_FAILED) {
                // A failure result exits to the side panel. Any other result, such as a cancel,
                // leaves the user on this screen.
                campaign.continueToSidePanel(this);
            }
        }
    }


}
