package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.UserGridCreatedEvent;
import com.galledor.cam.grid.GridProfileService;
import com.galledor.cam.network.ApiResponse;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.network.VscoCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the reply to a grid sign-up request and passes the referrer held in signInModel on to the
 * sign-up service.
 */
final class SignUpGridCallback extends VscoCallback {
    final Context context;
    final SignInController controller;

    SignUpGridCallback(SignInController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void success(Object o, Response response) {
        // Track grid creation
        UserGridCreatedEvent event = new UserGridCreatedEvent(false);
        // false marks a non-brand grid; CreateGridCallback passes true when a brand is created.
        A.with(context).track(event);

        // Start service to coordinate the sign up flow
        GridProfileService.startGridSignUpService(controller.signInModel.getReferrer(), context);
    }

    @Override
    public final void prepareToHandleError() {
        // The same end state as the other callbacks: submit enabled and loading off, so the user
        // can retry.
        controller.signInModel.setSubmitEnabled(true);
        controller.signInModel.setIsLoading(false);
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
}
