/*
 * Handles the reply to a create-user request for SignInController. On success it stores the
 * returned access token with VscoSecure and then asks the controller to carry on with the username
 * submit. On failure, prepareToHandleError stops loading and re-enables submit. Errors are then
 * shown from the server message or a client text keyed by errorType, or passed to the controller's
 * no-internet and login-error handlers.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.cam.network.ApiResponse;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.network.VscoCallback;
import com.galledor.cam.utility.VscoSecure;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class SignInCreateUserCallback extends VscoCallback {
    final Context context;
    final SignInController controller;

    SignInCreateUserCallback(SignInController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void prepareToHandleError() {
        controller.signInModel.setIsLoading(false);
        controller.signInModel.setSubmitEnabled(true);
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        controller.handleNoInternetError(context);
    }

    @Override
    public final void handleHttpError(ApiResponse response) {
        // If there's a valid error message from the server, display it
        if (response.hasValidErrorMessage()) {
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

    @Override
    public final void success(Object o, Response response) {
        SignInNetworkController.CreateUserApiResponse apiResponse = (SignInNetworkController.CreateUserApiResponse) o;
        // Saved before handleUserNameSubmit runs, so anything that step reads through VscoSecure
        // already holds the new token.
        VscoSecure.setAuthToken(context, apiResponse.access_token);
        controller.handleUserNameSubmit(context);
    }
}
