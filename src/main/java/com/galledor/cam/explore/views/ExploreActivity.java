/*
 * Hosts the explore feed as its own activity on top of the recycler-with-header base, which gets
 * the explore layout from here. Each resume marks the feed as the current analytics section. Once
 * the service is connected, the first-time explore banner is shown only if several conditions
 * hold, and one of them is the visit that onPause records. When the detail activity, started with
 * the explore request code, returns OK, the feed is restored from ExploreDetailSharedData: the
 * adapter is refreshed, the list scrolls back to the stored index and the return animation plays.
 */
package com.galledor.cam.explore.views;

import android.content.Intent;
import android.os.Bundle;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.AnalyticsUtil;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.custom_views.recyclerviewwithheader.RecyclerViewWithHeaderActivity;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.detail.DetailActivityAnimationUtils;
import com.galledor.cam.explore.ExploreDetailSharedData;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.SettingsProcessor;

import java.util.List;

import com.galledor.cam.R;

public class ExploreActivity extends RecyclerViewWithHeaderActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background to avoid overdraw.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        A.with(this).setCurrentSection(Section.FEED);
    }

    @Override
    public void executeOnServiceConnected() {
        // All three must hold: more than one session, so never on the first; a visit already
        // recorded by a previous onPause; and the banner not yet seen.
        if (AnalyticsUtil.getSessionCount(this) > 1 &&
            SettingsProcessor.hasBeenInExplore(this) &&
            !SettingsProcessor.hasSeenFirstTimeExploreBanner(this)) {
            showFirstTimeExploreBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recording the visit here is what lets a later executeOnServiceConnected show the banner.
        SettingsProcessor.setHasBeenInExplore(this);
        hideFirstTimeExploreBannerIfNecessary();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((resultCode == RESULT_OK) && (requestCode == ExploreRecyclerView.EXPLORE_DETAIL_REQUEST_CODE)) {
            // Index and models come from the shared singleton that was filled before the detail
            // screen opened, not from the result intent.
            int index = ExploreDetailSharedData.getInstance().getScrollIndex();
            List<FeedModel> models = ExploreDetailSharedData.getInstance().getFeedModels();

            int imageTop = 0;
            imageTop = data.getExtras().getInt("image_holder_top_key", imageTop);

            ((VscoRecyclerViewContainer)recyclerViewContainer).updateRecyclerViewAdapter();
            recyclerViewContainer.scrollToPosition(index);
            // The fourth argument is true only for the first item of a signed-in user: index 0 and
            // authed gives true, while index 3 gives false.
            DetailActivityAnimationUtils.startReturnFromDetailActivityAnimation(
                this,
                models.get(index),
                imageTop,
                (index == 0 && GridManager.isAuthed(this)),
                getResources().getDimensionPixelSize(R.dimen.header_height)
            );
        }
    }

}
