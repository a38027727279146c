/*
 * Flags the user grid model as in error when the shared error handler's prepare step is invoked
 * for a failed grid request.
 */
package com.galledor.cam.grid.user.grid;

import co.galledor.vsn.SimpleVsnError;

final class UserGridErrorHandler extends SimpleVsnError {
    final UserGridController controller;
    
    UserGridErrorHandler(UserGridController controller) {
        this.controller = controller;
    }
    protected final void prepareToHandleError() {
        controller.model.setInError(true);
    }
}
