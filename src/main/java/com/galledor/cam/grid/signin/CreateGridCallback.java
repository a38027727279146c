/*
 * Receives the outcome of a create-grid request made for SignInCreateGridController. On success it
 * records an analytics event saying whether a brand profile was created and then starts the grid
 * update service. On failure, prepareToHandleError undoes the submitting state, HTTP errors show
 * the server's message or a client text, and connection problems go back to the controller's
 * handlers.
 */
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

final class CreateGridCallback extends VscoCallback {
    final Context context;
    final SignInCreateGridController controller;
    /**
     * Treated as a flag: any nonzero value means a brand profile, so 1 gives isBrand true and 0
     * gives false.
     */
    final int createBrand;

    CreateGridCallback(SignInCreateGridController controller, int createBrand, Context context) {
        this.controller = controller;
        this.createBrand = createBrand;
        this.context = context;
    }

    @Override
    public final void success(Object o, Response response) {
        // Store flag whether user is creating a brand or community profile
        boolean isBrand = (createBrand != 0);
        // Track grid creation
        UserGridCreatedEvent event = new UserGridCreatedEvent(isBrand);
        A.with(context).track(event);

        GridProfileService.startGridUpdateService(context);
    }

    @Override
    public final void prepareToHandleError() {
        // Re-enables submit and clears loading so the user can retry after an error.
        controller.createGridModel.setSubmitEnabled(true);
        controller.createGridModel.setIsLoading(false);
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        controller.handleNoInternetError(context);
    }

    @Override
    public final void handleHttpError(ApiResponse response) {
        // If there's a valid error message from the server, display it
        if (response.hasValidErrorMessage()) {
            controller.createGridModel.setErrorString(response.message);
        }
        // Otherwise, display a client-defined error message
        else {
            // Used when the server sent no usable message; the text is chosen by the response's
            // errorType.
            String errorString = NetworkUtils.getClientDefinedErrorMessageByType(context, response.errorType);
            controller.createGridModel.setErrorString(errorString);
        }
    }

    @Override
    public final void handleUnexpectedError(RetrofitError error) {
        controller.handleNetworkFailure(context);
    }
}
