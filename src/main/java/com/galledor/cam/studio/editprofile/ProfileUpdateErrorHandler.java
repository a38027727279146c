/*
 * Maps each failure of a profile update onto EditProfilePresenter.showError, using the presenter's
 * activity. HTTP errors pass the server response's message. Network failures and unexpected
 * throwables pass null, so they show no server text.
 */
package com.galledor.cam.studio.editprofile;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import retrofit.RetrofitError;

final class ProfileUpdateErrorHandler extends VsnError {

    final EditProfilePresenter editProfile;

    ProfileUpdateErrorHandler(EditProfilePresenter editProfile) {
        this.editProfile = editProfile;
    }

    @Override
    public final void handleHttpError(ApiResponse apiResponse) {
        // The activity is read from the presenter when the error arrives, not when this handler is
        // built.
        EditProfilePresenter.showError(apiResponse.getMessage(), editProfile.activity);
    }

    @Override
    public final void handleNetworkError(RetrofitError retrofitError) {
        EditProfilePresenter.showError(null, editProfile.activity);
    }

    @Override
    public final void handleUnexpectedError(Throwable throwable) {
        EditProfilePresenter.showError(null, editProfile.activity);
    }

}
