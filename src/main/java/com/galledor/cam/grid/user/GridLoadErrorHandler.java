/*
 * Handles a failed user grid load by turning off the model's loading flag and then triggering the
 * grid loading error in the model.
 */
package com.galledor.cam.grid.user;

import co.galledor.vsn.SimpleVsnError;

final class GridLoadErrorHandler extends SimpleVsnError {

    final UserGridActivityController controller;

    GridLoadErrorHandler(UserGridActivityController controller) {
        this.controller = controller;
    }

    @Override
    protected final void prepareToHandleError() {
        controller.model.setLoading(false);
        controller.model.triggerUserGridLoadingError();
    }
}
