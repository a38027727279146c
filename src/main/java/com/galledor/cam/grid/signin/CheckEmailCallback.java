/*
 * Handles the reply to the email lookup made during sign-in and moves the shared sign-in model to
 * its next state. On success, email_status picks the screen: a new account, or login with the
 * password field focused. Errors go through the VscoCallback hooks: prepareToHandleError clears
 * loading and re-enables submit, and the network, HTTP or unexpected handler sets the message.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.network.ApiResponse;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.network.VscoCallback;

import com.galledor.cam.R;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class CheckEmailCallback extends VscoCallback
{
    final SignInController controller;
    final Context context;

    CheckEmailCallback(
        SignInController controller,
        Context context)
    {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void success(Object o, Response response)
    {
        final SignInNetworkController.UserEmailApiResponse userEmailResponse =
            (SignInNetworkController.UserEmailApiResponse) o;
        // Loading is cleared before the switch, so it ends on every success path, including an
        // unrecognized status.
        controller.signInModel.setIsLoading(false);

        // A switch on a String throws NullPointerException if email_status is null.
        switch (userEmailResponse.email_status) {
            case "no_account":
                controller.signInModel.setState(SignInModel.SignInState.NEW_ACCOUNT);
                break;
            case "has_account":
                controller.signInModel.setState(SignInModel.SignInState.LOGIN);
                // The email is already known to match an account, so focus moves on to the
                // password.
                controller.signInModel.setFocusedField(FocusedField.PASSWORD);
                break;
            // Any other status leaves the state unchanged, shows the network failure text and logs
            // the unexpected reply.
            default:
                controller.signInModel.setErrorString(context.getString(R.string.login_error_network_failed));
                C.e(
                    SignInController.TAG,
                    "Unexpected API error while checking email during sign in: " +
                        "HTTP 200 but unrecognized response");
                break;
        }
    }

    @Override
    public final void prepareToHandleError()
    {
        controller.signInModel.setIsLoading(false);
        controller.signInModel.setSubmitEnabled(true);
    }

    @Override
    public final void handleNetworkError(RetrofitError error)
    {
        controller.handleNoInternetError(context);
    }

    @Override
    public final void handleHttpError(ApiResponse errorResponse)
    {
        // A message sent by the server wins; otherwise a client-side message is looked up from the
        // error type.
        if (errorResponse.hasValidErrorMessage()) {
            controller.signInModel.setErrorString(errorResponse.message);
        } else {
            String errMsg = NetworkUtils
                .getClientDefinedErrorMessageByType(
                    context,
                    errorResponse.errorType);
            controller.signInModel.setErrorString(errMsg);
        }
    }

    @Override
    public final void handleUnexpectedError(RetrofitError error)
    {
        controller.handleLoginNetworkError(context);
    }
}
