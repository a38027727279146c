/*
 * Handles the reply to a request that changes the account email. On success, the new address is
 * saved to AccountSettings and a verification mail is requested through the controller. That
 * address is the one given at construction, not one read from the response. Each error handler
 * clears the edit model's loading flag before reporting, so the screen can be used again.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.network.ApiResponse;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.network.VscoCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class EditEmailResponseCallback extends VscoCallback
{
    final EditEmailController controller;
    final String email;
    final Context context;

    EditEmailResponseCallback(
        EditEmailController controller,
        String email,
        Context context)
    {
        this.controller = controller;
        this.email = email;
        this.context = context;
    }

    @Override
    public final void success(Object o, Response response)
    {
        // The new email is stored locally, then the verification mail is sent to it.
        AccountSettings.setEmail(email, context);
        controller.resendVerificationEmail(context);
    }

    @Override
    public final void handleNetworkError(RetrofitError error)
    {
        controller.editEmailModel.setIsLoading(false);
        controller.handleNoInternetError(context, error);
    }

    @Override
    public final void handleHttpError(ApiResponse errorResponse)
    {
        // Loading ends before the message is chosen, so it ends whichever branch runs.
        controller.editEmailModel.setIsLoading(false);
        // A server message is shown as it is; otherwise a client-side message for the error type
        // is used.
        if (errorResponse.hasValidErrorMessage()) {
            controller.editEmailModel.setErrorMessageString(errorResponse.message);
        } else {
            String errMsg = NetworkUtils
                .getClientDefinedErrorMessageByType(
                    context,
                    errorResponse.errorType);
            controller.editEmailModel.setErrorMessageString(errMsg);
        }
    }

    @Override
    public final void handleUnexpectedError(RetrofitError error)
    {
        controller.editEmailModel.setIsLoading(false);
        controller.handleUnexpectedError(context, error);
    }
}
