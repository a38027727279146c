/*
 * Handles a failed follow-status check by turning off the model's loading flag and then triggering
 * the user grid loading error in the model.
 */
package com.galledor.cam.grid.user;

import co.galledor.vsn.SimpleVsnError;

final class CheckFollowErrorHandler extends SimpleVsnError {

    final UserGridActivityController controller;

    CheckFollowErrorHandler(UserGridActivityController controller) {
        this.controller = controller;
    }

    @Override
    protected final void prepareToHandleError() {
        controller.model.setLoading(false);
        controller.model.triggerUserGridLoadingError();
    }
}
