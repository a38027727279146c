/*
 * Handles a finished change-password request by reading the response's password-updated flag. When
 * the flag is true, the controller's back handling closes the screen. When it is false, an
 * exception goes to the error handler, so the user gets the error path and not a silent return.
 */
package com.galledor.cam.grid.changepassword;

import android.app.Activity;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.ChangePasswordApiResponse;

final class ChangePasswordSuccessHandler implements VsnSuccess {
    final GridChangePasswordController controller;
    final Activity activity;
    final VsnError errorHandler;

    ChangePasswordSuccessHandler(final GridChangePasswordController controller,
                                 final Activity activity,
                                 final VsnError errorHandler) {
        this.controller = controller;
        this.activity = activity;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void call(Object response) {
        // The cast assumes the response is a ChangePasswordApiResponse; any other type throws
        // ClassCastException here.
        boolean success = ((ChangePasswordApiResponse) response).isPasswordUpdated();
        if (success) {
            controller.onBack(activity);
        } else {
            errorHandler.call(new Exception("'password_updated' in API response was false."));
        }
    }
}
