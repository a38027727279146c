/*
 * Shows an error message on the activity for each failure of the change-password request. A server
 * reply with a non-empty message shows that message. An empty reply, a network failure or an
 * unexpected error shows the same generic string resource instead.
 */
package com.galledor.cam.grid.changepassword;

import android.app.Activity;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class ChangePasswordErrorHandler extends VsnError {
    final GridChangePasswordController controller;
    final Activity activity;

    ChangePasswordErrorHandler(final GridChangePasswordController controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void handleHttpError(ApiResponse response) {

        String message = response.getMessage();
        // A null message and an empty message both fall back to the generic text, so a blank
        // string is never passed to showErrorMessage.
        if (message == null || message.isEmpty()) {
            message = activity.getString(R.string.my_grid_change_password_error_generic);
        }
        Utility.showErrorMessage(message, activity);
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        Utility.showErrorMessage(
                activity.getString(R.string.my_grid_change_password_error_generic),
                activity);
    }

    @Override
    public final void handleUnexpectedError(Throwable error) {
        Utility.showErrorMessage(
                activity.getString(R.string.my_grid_change_password_error_generic),
                activity);
    }
}
