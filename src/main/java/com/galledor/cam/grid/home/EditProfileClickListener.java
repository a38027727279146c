/*
 * Opens the profile editor from the home header. The NAVIGATION flag picks both the target and the
 * transition. When it is enabled, EditProfileActivity opens from the bottom side; otherwise
 * GridEditProfileActivity opens from the right side.
 */
package com.galledor.cam.grid.home;

import android.content.Intent;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.GridEditProfileActivity;
import com.galledor.cam.studio.editprofile.EditProfileActivity;
import com.galledor.cam.utility.Utility;

final class EditProfileClickListener implements View.OnClickListener {
    final HomeHeaderView headerView;

    EditProfileClickListener(HomeHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View view) {
        Intent editProfile = new Intent(headerView.getContext(),
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                        EditProfileActivity.class :
                        GridEditProfileActivity.class);
        // The launch goes through the header's stored activity, and the transition is set on that
        // same activity right after it.
        headerView.activity.startActivity(editProfile);
        Utility.setTransition(headerView.activity,
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                        Utility.Side.Bottom :
                        Utility.Side.Right, false);
    }
}
