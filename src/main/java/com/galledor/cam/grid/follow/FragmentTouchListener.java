/*
 * Fragment-side touch listener: a click runs the base class's click handling and then closes the
 * FragmentActivity captured at construction through GridFollowingPresenter's static closeActivity.
 */
package com.galledor.cam.grid.follow;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class FragmentTouchListener extends VscoOnTouchListener {
    final GridFollowingFragment fragment;
    final GridFollowingPresenter presenter;
    final FragmentActivity activity;

    FragmentTouchListener(GridFollowingFragment fragment, GridFollowingPresenter presenter, FragmentActivity activity) {
        this.fragment = fragment;
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The base handling runs before the activity is closed.
        super.onClick(view);
        GridFollowingPresenter.closeActivity(activity);
    }

}
