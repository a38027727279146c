/*
 * Touch listener for the following activity: a click first runs the base class's click handling
 * and then closes an activity through GridFollowingPresenter's static closeActivity.
 */
package com.galledor.cam.grid.follow;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class FollowingActivityTouchListener extends VscoOnTouchListener {
    final GridFollowingActivity activity;
    final GridFollowingPresenter presenter;
    final FragmentActivity fragmentActivity;

    FollowingActivityTouchListener(GridFollowingActivity activity, GridFollowingPresenter presenter, FragmentActivity fragmentActivity) {
        this.activity = activity;
        this.presenter = presenter;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        // The activity closed is the FragmentActivity given at construction, not the
        // GridFollowingActivity field.
        GridFollowingPresenter.closeActivity(fragmentActivity);
    }

}
