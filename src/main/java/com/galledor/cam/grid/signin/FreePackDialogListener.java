/*
 * Answers the free-pack failure dialog. Accepting opens a support email from the handler's
 * activity. Cancelling finishes it through the controller with result code 2 rather than
 * RESULT_OK.
 */
package com.galledor.cam.grid.signin;

import com.galledor.cam.utility.Utility;

final class FreePackDialogListener implements Utility.DialogWindowInterface {

    final FreePackApiErrorHandler errorHandler;

    FreePackDialogListener(final FreePackApiErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onAccept() {
        SignInParentController.sendSupportEmail(errorHandler.activity);
    }

    @Override
    public final void onCancel() {
        errorHandler.controller.finishWithResult(errorHandler.activity, 2);
    }
}
