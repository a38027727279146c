/*
 * Handles the reply to a password sign-in request for SignInController. The success body is an
 * OAuthPasswordGrantApiResponse; its access token is stored through VscoSecure before the grid
 * sign-in service starts. HTTP errors are checked in order: errorType invalid_password sets the
 * dedicated invalid-password flag, then a server message is shown, then a client text chosen by
 * errorType.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.cam.grid.GridProfileService;
import com.galledor.cam.network.ApiResponse;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.network.VscoCallback;
import com.galledor.cam.utility.VscoSecure;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class SignInPasswordCallback extends VscoCallback {
    final Context context;
    final SignInController controller;

    SignInPasswordCallback(SignInController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void success(Object o, Response response) {
        SignInNetworkController.OAuthPasswordGrantApiResponse oAuthApiResponse = (SignInNetworkController.OAuthPasswordGrantApiResponse) o;
        VscoSecure.setAuthToken(context, oAuthApiResponse.access_token);
        GridProfileService.startGridSignInService(context);
    }

    @Override
    public final void prepareToHandleError() {
        // Ends the loading state and lets the user submit again, whichever error handler follows.
        controller.signInModel.setIsLoading(false);
        controller.signInModel.setSubmitEnabled(true);
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        controller.handleNoInternetError(context);
    }

    @Override
    public final void handleHttpError(ApiResponse response) {
        // Checked before the message branch, so a wrong password shows the dedicated prompt even
        // when the server also sent a message.
        if ("invalid_password".equals(response.errorType)) {
            controller.signInModel.setShowInvalidPasswordMessage(true);
        }
        // If there's a valid error message from the server, display it
        else if (response.hasValidErrorMessage()) {
            controller.signInModel.setErrorString(response.message);
        }
        // Otherwise, display a client-defined error message
        else {
            String errorString = NetworkUtils.getClientDefinedErrorMessageByType(context, response.errorType);
            controller.signInModel.setErrorString(errorString);
        }
    }

    @Override
    public final void handleUnexpectedError(RetrofitError error) {
        controller.handleLoginNetworkError(context);
    }
}
