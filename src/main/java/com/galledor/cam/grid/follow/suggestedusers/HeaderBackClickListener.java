/*
 * Makes the header's back control act like the system back key; the header view's context must be
 * an Activity or the cast throws.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.app.Activity;
import android.view.View;

final class HeaderBackClickListener implements View.OnClickListener {
    final SuggestedUsersHeaderView view;

    HeaderBackClickListener(SuggestedUsersHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ((Activity) view.getContext()).onBackPressed();
    }
}
