/*
 * Opens the profile of the user behind a feed item. On tap it pushes a user profile fragment for
 * the item's site id and grid name, opening on the images tab, onto the hosting navigation
 * activity's stack. The feed model is captured at construction.
 */
package com.galledor.cam.explore.detail;

import android.view.View;

import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.FeedModel;

final class UserProfileClickListener implements View.OnClickListener {

    final DetailView detailView;
    final FeedModel feedModel;

    UserProfileClickListener(DetailView detailView, FeedModel feedModel) {
        this.detailView = detailView;
        this.feedModel = feedModel;
    }

    @Override
    public final void onClick(final View v) {
        ((NavigationBaseActivity) v.getContext()).pushNavigationPageToStack(
                UserProfileFragment.newInstance(feedModel.getSiteId(),
                        feedModel.getGridName(), UserProfileFragment.TabDestination.IMAGES, false));
    }
}
