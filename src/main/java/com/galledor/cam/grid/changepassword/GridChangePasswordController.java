/*
 * Carries out the change-password screen's actions against a shared model and a users API client.
 * Toggles and text changes update the model, which notifies its observers. Submission first checks
 * the new password for spaces, then sends the request with paired success and error handlers. Back
 * handling either dismisses an open dialog or finishes the activity with a transition. onDestroy
 * must run when the screen goes away, to detach observers and unsubscribe the API client.
 */
package com.galledor.cam.grid.changepassword;

import android.app.Activity;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.UsersApi;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.PasswordStrengthChecker;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

public class GridChangePasswordController {
    private static final String logTag = GridChangePasswordActivity.class.getSimpleName();

    private GridChangePasswordModel model;
    private final UsersApi usersApi = new UsersApi(new RestAdapterCache());

    public GridChangePasswordController(GridChangePasswordModel model) {
        this.model = model;
    }

    public GridChangePasswordModel getModel() {
        return model;
    }

    public void onBack(final Activity activity) {
        if (Utility.isDialogOpen(activity)) {
            Utility.hideDialog(activity);
        }
        else {
            activity.finish();
            // The transition side follows the NAVIGATION flag: Bottom when it is enabled, Right
            // otherwise.
            Utility.Side side = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? Utility.Side.Bottom : Utility.Side.Right;
            Utility.setTransition(activity, side, true);
        }
    }

    public void toggleShowCurrentPassword() {
        model.setShowCurrentPassword(!model.getShowCurrentPassword());
    }

    public void toggleShowNewPassword() {
        model.setShowNewPassword(!model.getShowNewPassword());
    }

    public void acceptChangePassword(String currentPassword, String newPassword, Activity activity) {
        // When the space check reports true, no request is sent; an error message built from the
        // spaces string resource is shown instead.
        if (!PasswordStrengthChecker.doesPasswordContainSpace(newPassword)) {
            final ChangePasswordErrorHandler errorHandler = new ChangePasswordErrorHandler(this, activity);
            // The success handler holds the error handler, so a response whose updated flag is
            // false is reported through the same error path.
            ChangePasswordSuccessHandler successHandler = new ChangePasswordSuccessHandler(this, activity, errorHandler);
            usersApi.changePassword(VscoSecure.getAuthToken(activity), currentPassword, newPassword, successHandler, errorHandler);
        }
        else {
            Utility.showErrorMessage(activity.getString(R.string.my_grid_change_password_error_spaces), activity);
        }
    }

    public void onCurrentPasswordChange(String current) {
        // Only emptiness is checked here; any non-empty string counts as valid, even a single
        // character.
        model.setCurrentPasswordValid(!current.isEmpty());
    }

    public void onDestroy() {
        // Observers are removed first, so the view gets no further updates; the API client is
        // unsubscribed after that.
        model.deleteObservers();
        usersApi.unsubscribe();
    }
}
