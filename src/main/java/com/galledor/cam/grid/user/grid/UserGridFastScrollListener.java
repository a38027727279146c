/*
 * Forwards fast up and down scroll gestures from the grid to the activity controller, but only
 * while the grid's detail view is hidden. The detail-view flag is read from the model on every
 * event, so opening or closing the detail view takes effect on the very next gesture.
 */
package com.galledor.cam.grid.user.grid;

import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.user.UserGridActivityController;

final class UserGridFastScrollListener implements SpeedOnScrollListener.OnFastScrollListener {
    final UserGridController controller;
    final UserGridActivityController userGridActivityController;
    
    UserGridFastScrollListener(UserGridController controller, UserGridActivityController userGridActivityController) {
        this.controller = controller;
        this.userGridActivityController = userGridActivityController;
    }
    public final void onFastScrollUp() {
        if(!controller.model.isDetailViewVisible()) {
            userGridActivityController.onFastScrollUp();
        }
    }
    public final void onFastScrollDown() {
        if(!controller.model.isDetailViewVisible()) {
            userGridActivityController.onFastScrollDown();
        }
    }
}
