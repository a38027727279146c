/*
 * Handles the reply to a username availability check on the create-grid screen, writing into
 * SignInCreateGridController's createGridModel. The success body is read as a
 * SiteAvailableApiResponse, and its available field picks the outcome. A value of 1 accepts the
 * name and unlocks the brand button and submit, 0 marks the name as taken, and any other value is
 * treated as an error and logged. An HTTP error whose errorType is invalid_domain also marks the
 * name invalid, and prepareToHandleError clears the checkmark.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.network.ApiResponse;
import com.galledor.cam.network.VscoCallback;

import com.galledor.cam.R;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class CreateGridUsernameCheckCallback extends VscoCallback {
    final Context context;
    final SignInCreateGridController controller;
    /**
     * The candidate name sent in the check; it is copied into the model only when the server
     * reports it as available.
     */
    final String username;

    CreateGridUsernameCheckCallback(SignInCreateGridController controller, String username, Context context) {
        this.controller = controller;
        this.username = username;
        this.context = context;
    }

    @Override
    public final void prepareToHandleError() {
        controller.createGridModel.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.NONE);
    }

    @Override
    public final void handleHttpError(ApiResponse response) {
        // Handle username invalid error to show checkmark "X"
        if ("invalid_domain".equals(response.errorType)) {
            controller.createGridModel.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.INVALID);
        }
        // Otherwise if there's a message, show the message
        else if (response.hasValidErrorMessage()) {
            controller.createGridModel.setErrorString(response.message);
        }
        // If there's no error message either, show the unexpected error message
        else {
            controller.handleNetworkFailure(context);
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        controller.handleNoInternetError(context);
    }

    @Override
    public final void handleUnexpectedError(RetrofitError error) {
        controller.handleNetworkFailure(context);
    }

    @Override
    public final void success(Object o, Response response) {
        // The cast requires the request to have been made with SiteAvailableApiResponse as its
        // result type; any other body throws ClassCastException here.
        SignInNetworkController.SiteAvailableApiResponse apiResponse = (SignInNetworkController.SiteAvailableApiResponse) o;
        switch (apiResponse.available) {
            case 1:
                controller.createGridModel.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.VALID);
                controller.createGridModel.setUsername(username);
                controller.createGridModel.setShowCreateBrandButton(true);
                controller.createGridModel.setSubmitEnabled(true);
                break;
            case 0:
                controller.createGridModel.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.INVALID);
                break;
            // Covers an HTTP 200 whose available value is neither 0 nor 1, for example 2 or -1.
            // The checkmark is cleared, the generic network-failure text is shown, and the case is
            // logged under the controller's tag.
            default:
                controller.createGridModel.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.NONE);
                controller.createGridModel.setErrorString(context.getString(R.string.login_error_network_failed));
                final String loggerErrorMessage = "Unexpected API error while checking email during sign in: HTTP 200 but unrecognized response";
                final String loggerTag = SignInCreateGridController.TAG;
                C.e(loggerTag, loggerErrorMessage);
                break;
        }
    }
}
