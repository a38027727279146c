/*
 * Forwards each tap on the follow button to the header item's onClickFollowButton; the clicked
 * view itself is not used.
 */
package com.galledor.cam.grid.user;

import android.view.View;

final class FollowButtonClickListener implements View.OnClickListener {

    final UserGridHeaderItem header;

    FollowButtonClickListener(UserGridHeaderItem header) {
        this.header = header;
    }

    @Override
    public final void onClick(View v) {
        header.onClickFollowButton();
    }
}
