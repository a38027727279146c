/*
 * Closes the stored activity through GridFollowingPresenter's static closeActivity once the error
 * window reports that it was dismissed.
 */
package com.galledor.cam.grid.follow;

import android.app.Activity;

import com.galledor.cam.utility.Utility;

final class ErrorDismissListener implements Utility.ErrorWindowInterface {
    final GridFollowingPresenter presenter;
    final Activity activity;

    ErrorDismissListener(GridFollowingPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        GridFollowingPresenter.closeActivity(activity);
    }

}
