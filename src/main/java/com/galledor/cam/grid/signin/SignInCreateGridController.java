package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.cam.utility.ControllerTemplate;

import java.util.regex.Pattern;

import com.galledor.cam.R;

/**
 * Controller for choosing a grid username and optionally creating a brand, through the network
 * controller.
 */
public class SignInCreateGridController extends ControllerTemplate
{
    private SignInNetworkController networkController;
    static final String TAG = SignInCreateGridController.class.getSimpleName();
    SignInCreateGridModel model4;

    public SignInCreateGridController(SignInCreateGridModel model)
    {
        this(model, new SignInNetworkController());
    }

    public SignInCreateGridController(SignInCreateGridModel model, SignInNetworkController networkController)
    {
        super(model);
        model4 = model;
        this.networkController = networkController;
    }

    void handleNetworkFailure(Context context)
    {
        model4.setErrorString(context.getString(R.string.login_error_network_failed));
    }

    void handleNoInternetError(Context context)
    {
        model4.setErrorString(context.getString(R.string.no_internet_connection));
    }

    @Override
    public SignInCreateGridModel getModel()
    {
        return model4;
    }

    /**
     * Updates model from a username text change.
     *
     * @param text the new username text.
     */
    public void handleUsernameTextChange(Context context, String text)
    {
        // Submit is disabled on every edit until the availability check has run.
        model4.setSubmitEnabled(false);

        // Same rule as in SignInController: 3 to 63 letters, digits or hyphens. Empty text fails
        // on length and so reaches the isEmpty branch, which shows no checkmark instead of
        // INVALID.
        boolean isValid = !Pattern.compile("[^a-zA-Z0-9-]")
                .matcher(text).find() && text.length() >= 3 && text.length() <= 63;

        if (isValid)
        {
            model4.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.LOADING);
            final Context appContext = context.getApplicationContext();
            networkController.checkGridUsernameAvailable(context, text,
                    new CreateGridUsernameCheckCallback(this, text, appContext));
        }

        else if (text.isEmpty())
        {
            model4.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.NONE);
        }
        else
        {
            model4.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.INVALID);
        }
    }

    /**
     * Updates the model for the brand button tap event.
     */
    public void toggleBrandButton()
    {
        model4.toggleBrandButton();
    }

    /**
     * Updates the model for the submit button tap event.
     */
    public void handleSubmit(Context context)
    {
        // Submit is turned off before sending and stays off while the request runs.
        model4.setSubmitEnabled(false);
        String newUsername = model4.getUsername();
        // The brand choice is sent as 1 or 0, and the same value is handed to the callback.
        int shouldCreateBrand = model4.isBrandButtonSelected() ? 1 : 0;
        //login loading screen
        model4.setIsLoading(true);

        final Context appContext = context.getApplicationContext();
        //networkrequest call
        networkController.createNewGrid(context, newUsername, shouldCreateBrand,
                new CreateGridCallback(this, shouldCreateBrand, appContext));
    }
}
