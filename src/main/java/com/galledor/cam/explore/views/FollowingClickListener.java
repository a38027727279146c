/*
 * Click handler for the header's left button that opens the list of followed accounts. Under the
 * NAVIGATION flag it pushes a GridFollowingFragment onto the hosting NavigationBaseActivity's page
 * stack. Otherwise it starts GridFollowingActivity and applies the right-side transition. Either
 * way, the header view's context must be an activity of the matching type.
 */
package com.galledor.cam.explore.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.follow.GridFollowingActivity;
import com.galledor.cam.grid.follow.GridFollowingFragment;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.Utility;

final class FollowingClickListener implements View.OnClickListener {

    /**
     * Used only for its context, which is the hosting activity.
     */
    private final ExploreHeaderView headerView;

    FollowingClickListener(ExploreHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            GridFollowingFragment fragment = GridFollowingFragment.newInstance();
            ((NavigationBaseActivity)headerView.getContext()).pushNavigationPageToStack(fragment);
        } else {
            Intent intent = new Intent(headerView.getContext(), GridFollowingActivity.class);
            headerView.getContext().startActivity(intent);
            Utility.setTransition((Activity)headerView.getContext(), Utility.Side.Right, false);
        }
    }

}
