/*
 * Handles the reply to a request that fetches the user, to learn whether the email has been
 * validated. A validated email starts the grid profile update service. Otherwise, or on failure,
 * the shared verify-email model leaves its loading state and makes the buttons clickable again so
 * the user can retry, and an error is shown.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.cam.grid.GridProfileService;

import com.galledor.cam.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback that checks whether the user's email has been validated
 */
final class CheckActivationCallback implements Callback
{
    final SignInVerifyEmailController controller;
    final Context context;

    CheckActivationCallback(
        SignInVerifyEmailController controller,
        Context context)
    {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void success(Object o, Response response)
    {
        // The body is cast to GetUserApiResponse, so this callback fits only a request returning
        // that type; any other type throws ClassCastException.
        SignInNetworkController.GetUserApiResponse responseObj = (SignInNetworkController.GetUserApiResponse) o;
        if (responseObj.email_validated) {
            GridProfileService.startGridUpdateService(context);
        } else {
            controller.model.setIsLoading(false);
            controller.model.setButtonsClickable(true);
            controller.model.setErrorString(context.getString(
                R.string.verify_email_check_activation_fail));
        }
    }

    @Override
    public final void failure(RetrofitError error)
    {
        controller.model.setIsLoading(false);
        controller.model.setButtonsClickable(true);

        controller.handleRequestError(context, error);
    }
}
