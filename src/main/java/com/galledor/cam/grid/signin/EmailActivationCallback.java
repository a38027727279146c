/*
 * Reports the outcome of a Retrofit call to EditEmailController. Success shows a dialog with the
 * activation-sent string. Failure passes the error to one of the controller's two handlers, chosen
 * by the error's kind. Both paths first turn off the loading flag on the controller's
 * editEmailModel.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.cam.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class EmailActivationCallback implements Callback {

    final EditEmailController controller;
    final Context context;

    EmailActivationCallback(final EditEmailController controller, final Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void success(final Object data, final Response response) {
        // The flag is cleared before the dialog or the error handling, so the model leaves its
        // loading state however the call ends.
        controller.editEmailModel.setIsLoading(false);
        controller.editEmailModel.showActivationSentDialog(context.getResources().getString(R.string.verify_email_activation_email_sent));
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        controller.editEmailModel.setIsLoading(false);

        // Network failures get the no-connection message; every other error gets the general
        // network-failure one.
        if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
            controller.handleNoInternetError(context, retrofitError);
        } else {
            controller.handleUnexpectedError(context, retrofitError);
        }
    }
}
