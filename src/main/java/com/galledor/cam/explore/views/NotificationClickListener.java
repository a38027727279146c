/*
 * Click handler for the header's right button. Under the NAVIGATION flag it pushes the
 * notification center page onto the NavigationBaseActivity stack. Otherwise it opens
 * SearchActivity with a left-side transition, passing true for both trailing flags. The header
 * view's context must be an activity in both cases.
 */
package com.galledor.cam.explore.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.explore.search.SearchActivity;
import com.galledor.cam.explore.search.image.SearchImageDetailSharedData;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.notificationcenter.NotificationCenterFragment;
import com.galledor.cam.utility.Utility;

final class NotificationClickListener implements View.OnClickListener {

    private final ExploreHeaderView headerView;

    NotificationClickListener(ExploreHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ((NavigationBaseActivity)headerView.getContext())
                .pushNavigationPageToStack(NotificationCenterFragment.newInstance());
        } else {
            Intent intent = new Intent(headerView.getContext(), SearchActivity.class);
            // Shared search image models are cleared before the search screen starts, so it does
            // not show results left from an earlier search.
            SearchImageDetailSharedData.getInstance().clearImageModels();
            headerView.getContext().startActivity(intent);
            Utility.setTransition(
                (Activity)headerView.getContext(), Utility.Side.Left, true, true
            );
        }
    }
}
