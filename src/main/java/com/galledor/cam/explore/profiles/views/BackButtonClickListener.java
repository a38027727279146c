/*
 * Sends clicks on the profile header bar's back button to the back handling of the activity that
 * hosts the bar.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

import com.galledor.cam.navigation.NavigationBaseActivity;

final class BackButtonClickListener implements View.OnClickListener {
    final ProfileHeaderBarView headerBarView;

    BackButtonClickListener(ProfileHeaderBarView headerBarView) {
        this.headerBarView = headerBarView;
    }

    @Override
    public final void onClick(View v) {
        // The cast needs the header bar's context to be a NavigationBaseActivity; any other
        // context throws ClassCastException on click.
        final NavigationBaseActivity activity = (NavigationBaseActivity) headerBarView.getContext();
        activity.onBackPressed();
    }
}
