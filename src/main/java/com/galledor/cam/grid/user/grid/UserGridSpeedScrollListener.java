/*
 * Configures the shared speed-aware scroll listener for the user grid. The paging and fast-scroll
 * listeners are handed to the superclass, which invokes them. This class adds only the top-reached
 * hook, which goes to the activity controller.
 */
package com.galledor.cam.grid.user.grid;

import com.galledor.cam.grid.ContinuousOnScrollListener;
import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.user.UserGridActivityController;

final class UserGridSpeedScrollListener extends SpeedOnScrollListener {
    final UserGridController controller;
    final UserGridActivityController activityController;
    
    UserGridSpeedScrollListener(
        UserGridController controller,
        ContinuousOnScrollListener.OnContinueScrollListener onContinueScrollListener,
        SpeedOnScrollListener.OnFastScrollListener onFastScrollListener,
        UserGridActivityController activityController
    ) {
        // The numeric arguments are passed through unchanged; the superclass defines how it uses
        // them together with the two listeners.
        super(7, onContinueScrollListener, 1, onFastScrollListener);
        this.controller = controller;
        this.activityController = activityController;
    }
    public final void onTopReached() {
        activityController.onTopReached();
    }
}
