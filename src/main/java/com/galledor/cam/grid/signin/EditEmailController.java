/*
 * Drives the email-change screen: text edits set the model's validity flag, and a submit marks the
 * model as loading and sends the new email with the stored user id through the network controller.
 * The error handlers put a localized message on the model, which tells its observing view to show
 * an error dialog. Network replies arrive in callback objects that receive this controller and the
 * application context.
 */
package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.ControllerTemplate;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

import retrofit.RetrofitError;

public class EditEmailController extends ControllerTemplate
{
    static final String TAG = EditEmailController.class.getSimpleName();

    final EditEmailModel editEmailModel;
    final SignInNetworkController networkController;

    public EditEmailController(EditEmailModel model)
    {
        this(model, new SignInNetworkController());
    }

    /**
     * The network controller is a parameter so a different one can be supplied; the one-argument
     * constructor builds a default.
     */
    public EditEmailController(EditEmailModel model, SignInNetworkController networkController)
    {
        super(model);
        editEmailModel = model;
        this.networkController = networkController;
    }

    // asks the server to send the verification email again
    void resendVerificationEmail(Context ctx)
    {
        final Context appContext = ctx.getApplicationContext();
        networkController.resendVerificationEmail(appContext,
                new EmailActivationCallback(this, appContext));
    }

    void handleNoInternetError(Context ctx, RetrofitError e)
    {
        editEmailModel.setErrorMessageString(ctx.getString(R.string.no_internet_connection));
        C.exe(TAG, "Networking error while attempting to change unverified email", e);
    }

    void handleUnexpectedError(Context ctx, RetrofitError e)
    {
        editEmailModel.setErrorMessageString(ctx.getString(R.string.error_network_failed));
        C.exe(TAG, "Unexpected error while attempting to change unverified email", e);
    }

    public void close(Activity activity)
    {
        activity.finish();
        Utility.setTransition(activity, Utility.Side.Bottom, true);
    }

    public void handleEmailTextChange(String newEmail)
    {
        // Only the validity flag is stored; the view compares the field text itself against the
        // current email, so an unchanged valid address still leaves submit disabled.
        editEmailModel.setValidEmail(Utility.isEmailValid(newEmail));
    }

    public void handleSubmit(Context ctx, String newEmail)
    {
        editEmailModel.setIsLoading(true);

        // The callback keeps the application context, not the passed one, so a pending request
        // holds no reference to an Activity that may already be finished.
        final Context appContext = ctx.getApplicationContext();
        networkController.changeUserProperties(appContext, editEmailModel.getCurrentUserId(), newEmail,
                new EditEmailResponseCallback(this, newEmail, appContext));
    }
}
