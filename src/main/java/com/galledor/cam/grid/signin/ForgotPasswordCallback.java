/*
 * Handles the reply to a password reset request from the sign-in screen. On success, loading ends
 * and an info message says the reset email was sent. The error hooks clear loading, then report no
 * internet, an HTTP error message, or a generic login network error.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.cam.network.ApiResponse;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.network.VscoCallback;

import com.galledor.cam.R;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ForgotPasswordCallback extends VscoCallback
{
    final SignInController controller;
    final Context context;

    ForgotPasswordCallback(
        SignInController controller,
        Context context)
    {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void success(Object o, Response response)
    {
        controller.signInModel.setIsLoading(false);
        controller.signInModel.setInfoMessageString(context.getString(R.string.login_forgot_password_email_sent));
    }

    @Override
    public final void prepareToHandleError()
    { controller.signInModel.setIsLoading(false); }

    @Override
    public final void handleNetworkError(RetrofitError error)
    {
        controller.handleNoInternetError(context);
    }

    @Override
    public final void handleHttpError(ApiResponse errorResponse)
    {
        // The server's message is used when it is valid; otherwise a client-side message is chosen
        // by error type.
        if (errorResponse.hasValidErrorMessage()) {
            controller.signInModel.setErrorString(errorResponse.message);
        } else {
            String errMsg = NetworkUtils
                .getClientDefinedErrorMessageByType(context, errorResponse.errorType);
            controller.signInModel.setErrorString(errMsg);
        }
    }

    @Override
    public final void handleUnexpectedError(RetrofitError error)
    {
        controller.handleLoginNetworkError(context);
    }
}
