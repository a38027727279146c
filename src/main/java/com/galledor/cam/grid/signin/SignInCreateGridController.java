/*
 * Handles the create-grid screen: each username edit disables submit and checks the text locally.
 * When the text passes, it asks the server whether the name is free, and a callback handles the
 * answer. Brand toggles go straight to the model, and submit sends the stored username with a
 * brand flag to create the grid while the model shows loading. Network failures become localized
 * error strings on the model.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import com.galledor.cam.utility.ControllerTemplate;

import java.util.regex.Pattern;

import com.galledor.cam.R;

public class SignInCreateGridController extends ControllerTemplate
{
    private SignInNetworkController networkController;
    static final String TAG = SignInCreateGridController.class.getSimpleName();
    SignInCreateGridModel createGridModel;

    public SignInCreateGridController(SignInCreateGridModel model)
    {
        this(model, new SignInNetworkController());
    }

    public SignInCreateGridController(SignInCreateGridModel model, SignInNetworkController networkController)
    {
        super(model);
        createGridModel = model;
        this.networkController = networkController;
    }

    void handleNetworkFailure(Context context)
    {
        createGridModel.setErrorString(context.getString(R.string.login_error_network_failed));
    }

    void handleNoInternetError(Context context)
    {
        createGridModel.setErrorString(context.getString(R.string.no_internet_connection));
    }

    @Override
    public SignInCreateGridModel getModel()
    {
        return createGridModel;
    }

    /**
     * Updates model from a username text change.
     *
     * @param text the new username text.
     */
    public void handleUsernameTextChange(Context context, String text)
    {
        // Submit stays off until this edit's text has been checked; nothing in this method turns
        // it back on.
        createGridModel.setSubmitEnabled(false);

        // A name passes only with 3 to 63 characters, all letters, digits or hyphens: for example
        // "cam-shop" passes and goes to the server check, "my_grid" fails on the underscore and
        // "ab" fails on length.
        boolean isValid = !Pattern.compile("[^a-zA-Z0-9-]")
                .matcher(text).find() && text.length() >= 3 && text.length() <= 63;

        if (isValid)
        {
            createGridModel.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.LOADING);
            final Context appContext = context.getApplicationContext();
            networkController.checkGridUsernameAvailable(context, text,
                    new CreateGridUsernameCheckCallback(this, text, appContext));
        }

        else if (text.isEmpty())
        {
            // An empty field fails the length rule but shows no checkmark rather than an invalid
            // mark.
            createGridModel.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.NONE);
        }
        else
        {
            createGridModel.setCheckmarkState(SignInCreateGridModel.GridUsernameCheckmarkState.INVALID);
        }
    }

    /**
     * Updates the model for the brand button tap event.
     */
    public void toggleBrandButton()
    {
        createGridModel.toggleBrandButton();
    }

    /**
     * Updates the model for the submit button tap event.
     */
    public void handleSubmit(Context context)
    {
        createGridModel.setSubmitEnabled(false);
        String newUsername = createGridModel.getUsername();
        // The brand choice is sent as 1 or 0, and the same value is given to the callback.
        int shouldCreateBrand = createGridModel.isBrandButtonSelected() ? 1 : 0;
        //login loading screen
        createGridModel.setIsLoading(true);

        final Context appContext = context.getApplicationContext();
        //networkrequest call
        networkController.createNewGrid(context, newUsername, shouldCreateBrand,
                new CreateGridCallback(this, shouldCreateBrand, appContext));
    }
}
