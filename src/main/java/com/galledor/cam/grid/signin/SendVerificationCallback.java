/*
 * Both outcomes end loading and make the buttons clickable again before reporting, so a send that
 * fails can be retried.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback that shows the given info message once the request succeeds
 */
final class SendVerificationCallback implements Callback
{
    final SignInVerifyEmailController controller;
    final String message;
    final Context context;

    SendVerificationCallback(
        SignInVerifyEmailController controller,
        String message,
        Context context)
    {
        this.controller = controller;
        this.message = message;
        this.context = context;
    }

    @Override
    public final void success(Object o, Response response)
    {
        controller.model.setIsLoading(false);
        controller.model.setButtonsClickable(true);
        // The text is fixed when the callback is built; the response body is not read.
        controller.model.setInfoMessage(message);
    }

    @Override
    public final void failure(RetrofitError error)
    {
        controller.model.setIsLoading(false);
        controller.model.setButtonsClickable(true);
        // Errors are reported by the controller's common request error handler, using this
        // callback's context.
        controller.handleRequestError(context, error);
    }
}
