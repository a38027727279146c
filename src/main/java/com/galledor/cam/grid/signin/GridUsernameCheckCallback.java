/*
 * Handles the reply to a username availability check during sign-up, writing the result into
 * SignInController's signInModel. When available is 1, the callback marks the name valid, stores
 * it, flags it as a valid username and lets the model decide whether to show the agree-to-terms
 * step. A value of 0, any other value, and prepareToHandleError all call resetUsernameState, so a
 * failed check leaves no accepted name behind. HTTP errors separate invalid_domain, server
 * messages and unknown failures.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.network.ApiResponse;
import com.galledor.cam.network.VscoCallback;

import com.galledor.cam.R;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class GridUsernameCheckCallback extends VscoCallback {
    final Context context;
    final SignInController controller;
    final String username;

    GridUsernameCheckCallback(SignInController controller, String username, Context context) {
        this.controller = controller;
        this.username = username;
        this.context = context;
    }

    @Override
    public final void prepareToHandleError() {
        controller.signInModel.setCheckmarkState(SignInModel.GridUsernameCheckmarkState.NONE);
        controller.resetUsernameState();
    }

    @Override
    public final void handleHttpError(ApiResponse response) {
        // Handle username invalid error to show checkmark "X"
        if ("invalid_domain".equals(response.errorType)) {
            controller.signInModel.setCheckmarkState(SignInModel.GridUsernameCheckmarkState.INVALID);
        }
        // Otherwise if there's a message, show the message
        else if (response.hasValidErrorMessage()) {
            controller.signInModel.setErrorString(response.message);
        }
        // If there's no error message either, show the unexpected error message
        else {
            // With neither the invalid_domain type nor a server message, the controller shows its
            // generic login network error.
            controller.handleLoginNetworkError(context);
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        controller.handleNoInternetError(context);
    }

    @Override
    public final void handleUnexpectedError(RetrofitError error) {
        controller.handleLoginNetworkError(context);
    }

    @Override
    public final void success(Object o, Response response) {
        // Same cast as in the create-grid check: the body must be a SiteAvailableApiResponse.
        SignInNetworkController.SiteAvailableApiResponse apiResponse = (SignInNetworkController.SiteAvailableApiResponse) o;
        switch (apiResponse.available) {
            case 1:
                controller.signInModel.setCheckmarkState(SignInModel.GridUsernameCheckmarkState.VALID);
                controller.signInModel.setUsername(username);
                controller.signInModel.setHasValidUserName(true);
                controller.signInModel.showAgreeToTermsIfValid();
                break;
            case 0:
                controller.signInModel.setCheckmarkState(SignInModel.GridUsernameCheckmarkState.INVALID);
                controller.resetUsernameState();
                break;
            // An HTTP 200 with an unrecognised available value, such as 2, is handled like a
            // failure. The checkmark is cleared, the username state is reset, and a
            // network-failure message is shown and logged.
            default:
                controller.signInModel.setCheckmarkState(SignInModel.GridUsernameCheckmarkState.NONE);
                controller.resetUsernameState();
                controller.signInModel.setErrorString(context.getString(R.string.login_error_network_failed));
                final String loggerErrorMessage = "Unexpected API error while checking email during sign in: HTTP 200 but unrecognized response";
                final String loggerTag = SignInController.TAG;
                C.e(loggerTag, loggerErrorMessage);
                break;
        }
    }
}
