package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.R;
import com.galledor.cam.network.ApiResponse;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.ControllerTemplate;
import com.galledor.cam.utility.Utility;
import com.galledor.logging.C;

import retrofit.RetrofitError;

/**
 * Controller of the verify-email view: resends the verification mail, checks whether the email has
 * been validated meanwhile (then the grid update service takes over) and opens the screen that
 * changes the email.
 */
public class SignInVerifyEmailController extends ControllerTemplate
{
    static final String TAG = SignInVerifyEmailController.class.getSimpleName();
    private final SignInNetworkController networkController;
    final SignInVerifyEmailModel model;

    public SignInVerifyEmailController(SignInVerifyEmailModel model)
    {
        super(model);
        this.model = model;
        networkController = new SignInNetworkController();
    }

    /**
     * Asks the server whether the email is validated yet; CheckActivationCallback acts on it.
     */
    public void checkActivation(Activity activity)
    {
        model.setIsLoading(true);
        model.setButtonsClickable(false);
        final Context appContext = activity.getApplicationContext();
        networkController.getUser(appContext, new CheckActivationCallback(this, appContext));
    }

    public void resendEmail(Context context)
    {
        model.setIsLoading(true);
        model.setButtonsClickable(false);
        networkController.resendVerificationEmail(context, new SendVerificationCallback(this,
                context.getString(R.string.verify_email_activation_email_sent), context));
    }

    public void startEditEmailActivity(Activity activity)
    {
        activity.startActivity(new Intent(activity, EditEmailActivity.class));
        Utility.setTransition(activity, Utility.Side.Bottom, false);
    }

    /**
     * Shows the server's message for an HTTP error, else the message for its error type; a
     * network failure shows the no-connection message.
     */
    void handleRequestError(Context context, RetrofitError error)
    {
        C.exe(TAG, "Verify email request failed: " + error.getMessage(), error);
        if (error.getKind() == RetrofitError.Kind.NETWORK)
        {
            model.setErrorString(context.getString(R.string.no_internet_connection));
            return;
        }
        ApiResponse apiResponse = null;
        if (error.getKind() == RetrofitError.Kind.HTTP)
        {
            try
            {
                apiResponse = (ApiResponse) error.getBodyAs(ApiResponse.class);
            }
            catch (RuntimeException e)
            {
                C.exe(TAG, "Could not read the error body.", e);
            }
        }
        if (apiResponse == null)
        {
            model.setErrorString(context.getString(R.string.error_network_failed));
        }
        else if (apiResponse.hasValidErrorMessage())
        {
            model.setErrorString(apiResponse.message);
        }
        else
        {
            model.setErrorString(NetworkUtils.getClientDefinedErrorMessageByType(context, apiResponse.errorType));
        }
    }
}
