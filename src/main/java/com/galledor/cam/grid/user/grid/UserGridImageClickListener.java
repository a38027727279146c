package com.galledor.cam.grid.user.grid;

import android.view.View;

import com.galledor.cam.grid.user.UserGridActivity;
import com.galledor.cam.grid.user.models.UserImageItemModel;

final class UserGridImageClickListener implements View.OnClickListener {
    final UserGridController controller;
    final UserImageItemModel model;
    final UserGridActivity activity;
    
    UserGridImageClickListener(UserGridController controller, UserImageItemModel userImageItemModel, UserGridActivity userGridActivity) {
        this.controller = controller;
        this.model = userImageItemModel;
        this.activity = userGridActivity;
    }
    /**
     * Uses the static openSiteGrid with the stored model and activity; the clicked view and
     * the controller field are not used.
     */
    public final void onClick(View view) {
        UserGridController.openSiteGrid(this.model, this.activity);
    }
}
