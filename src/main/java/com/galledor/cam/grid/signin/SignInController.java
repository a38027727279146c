package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.settings.SettingsAboutPrivacyPolicy;
import com.galledor.cam.settings.SettingsAboutTermsOfUse;
import com.galledor.cam.utility.ControllerTemplate;
import com.galledor.cam.utility.PasswordStrengthChecker;
import com.galledor.cam.utility.Utility;

import java.util.regex.Pattern;

import com.galledor.cam.R;

/**
 * Drives sign-in through the WELCOME (email entry), LOGIN and new-account states, updating
 * SignInModel and sending the matching requests.
 */
public class SignInController extends ControllerTemplate
{
    static final String TAG = SignInController.class.getSimpleName();
    private final SignInNetworkController networkController;

    /**
     * Matches any character other than ASCII letters, digits and hyphen, so a find() means the
     * username is invalid.
     */
    private static final Pattern USERNAME_INVALID_CHARS_PATTERN = Pattern.compile("[^a-zA-Z0-9-]");

    final SignInModel signInModel;

    public SignInController(SignInModel model)
    {
        this(model, new SignInNetworkController());
    }

    public SignInController(SignInModel model, SignInNetworkController networkController)
    {
        super(model);

        signInModel = model;
        this.networkController = networkController;
    }

    void handleNoInternetError(Context context)
    {
        signInModel.setErrorString(context.getString(R.string.no_internet_connection));
    }

    void handleLoginNetworkError(Context context)
    {
        signInModel.setErrorString(context.getString(R.string.login_error_network_failed));
    }

    // Utility methods

    @Override
    public SignInModel getModel()
    {
        return signInModel;
    }

    /**
     * Called when the text in the email field changes
     * Updates the email checkmark state and whether submit is enabled.
     * @param userEmail the new email text
     */
    public void handleEmailTextChange(String userEmail)
    {
        // Editing the email after leaving WELCOME drops back to WELCOME and clears that state.
        // Text equal to the stored email keeps the current state.
        if (signInModel.getState() != SignInModel.SignInState.WELCOME &&
                !signInModel.getUserEmail().equals(userEmail))
        {
            // if the user changes from the current email input, reset the
            // sign in state
            signInModel.setState(SignInModel.SignInState.WELCOME);
            signInModel.resetWelcomeState();
        }

        if (signInModel.getState() == SignInModel.SignInState.WELCOME)
        {
            boolean validEmail = Utility.isEmailValid(userEmail);

            // model updates
            signInModel.setUserEmail(userEmail);
            // While typing, an invalid email shows no checkmark. INVALID is only set when the
            // field loses focus.
            signInModel.setEmailCheckmarkState(validEmail ? CheckmarkStates.VALID : CheckmarkStates.NONE);

            if (validEmail)
            {
                signInModel.setUserEmail(userEmail);
            }

            // Submit is enabled exactly when the email is valid.
            signInModel.setSubmitEnabled(validEmail);
        }
    }

    public void handleEmailTextFocusChange(String userEmail, boolean hasFocus, Context context)
    {
        // if there is no text and the email field does not have focus, show
        // the sign-in instructions
        signInModel.setShowIntroText(userEmail.isEmpty() && !hasFocus);

        // Only non-empty text is flagged, and only on blur, so a half-typed address is not
        // reported as an error.
        if (!hasFocus && !userEmail.isEmpty() && !Utility.isEmailValid(userEmail))
        {
            signInModel.setEmailCheckmarkState(CheckmarkStates.INVALID);
            signInModel.setErrorString(context.getString(R.string.sign_in_invalid_email));
        }
    }

    /**
     * Called when the text in the password field changes
     * Updates the password strength indicator, the password validity and
     * whether submit is enabled.
     * @param password the new password text
     */
    public void handlePasswordTextChange(String password)
    {
        // In WELCOME the password field has no effect on the model.
        if (signInModel.getState() == SignInModel.SignInState.WELCOME)
            return;

        if (password.isEmpty())
        {
            signInModel.setShowPasswordStrengthIndicator(false);
        }

        signInModel.setUserPassword(password);
        signInModel.setShowInvalidPasswordMessage(false);
        boolean isPasswordLongEnough = PasswordStrengthChecker.isPasswordLongEnough(password);

        // model updates
        if (signInModel.getState() == SignInModel.SignInState.NEW_ACCOUNT)
        {
            signInModel.setShowPasswordStrengthIndicator(PasswordStrengthChecker.shouldShowIndicator(password));

            // A too-short password also withdraws the terms agreement, so the user must agree
            // again once the password is long enough.
            if (!isPasswordLongEnough)
            {
                signInModel.setSubmitEnabled(false);
                signInModel.setUserAgreedToTerms(false);
            }

            signInModel.setHasValidPassword(isPasswordLongEnough);
            signInModel.showAgreeToTermsIfValid();
        }
        else
        {
            signInModel.setShowInvalidPasswordMessage(false);
            // For login only the minimum length gates submit; the strength indicator is not used.
            signInModel.setSubmitEnabled(isPasswordLongEnough);
        }
    }

    /**
     * Toggles whether the password text is shown
     */
    public void toggleShowPassword()
    {
        signInModel.setShowPasswordText(!signInModel.shouldShowPasswordText());
    }

    /**
     * Toggles the agreement to terms and privacy
     */
    public void toggleTermsAgreement()
    {
        signInModel.setUserAgreedToTerms(!signInModel.isUserAgreedToTerms());
        // Submit follows the agreement: unticking the terms disables it.
        signInModel.setSubmitEnabled(signInModel.isUserAgreedToTerms());
    }

    /**
     * Launches the activity that displays the terms
     */
    public void openTermsOfUseActivity(Activity currentActivity)
    {
        Intent i = new Intent(currentActivity, SettingsAboutTermsOfUse.class);
        currentActivity.startActivity(i);

        if (VscoCamApplication.isNavBuild())
            currentActivity.overridePendingTransition(R.anim.anim_down_in, R.anim.scale_page_out);
        else
            Utility.setTransition(currentActivity, Utility.Side.Bottom, false);
    }

    /**
     * Launches the activity that displays the privacy policy
     */
    public void openPrivacyPolicyActivity(Activity currentActivity)
    {
        Intent i = new Intent(currentActivity, SettingsAboutPrivacyPolicy.class);
        currentActivity.startActivity(i);

        if (VscoCamApplication.isNavBuild())
            currentActivity.overridePendingTransition(R.anim.anim_down_in, R.anim.scale_page_out);
        else
            Utility.setTransition(currentActivity, Utility.Side.Bottom, false);
    }

    /**
     * The user has made a focus change. either enter or exit a field.
     * @param id The id of the field that was clicked
     * @param isNowFocused Whether that field is now focused.
     */
    public void changeFocus(int id, boolean isNowFocused)
    {
        // Losing focus clears the focused field whatever the id. Gaining focus stores the view id
        // as given.
        if (!isNowFocused)
        {
            signInModel.setFocusedField(FocusedField.NONE);
        }

        else
            signInModel.setFocusedField(id);
    }

    /**
     * handle done clicked from keyboard
     */
    public void handleKeyboardDone(Context context)
    {
        // the focused field is mapped to its case through the switch map
        switch (FocusedFieldSwitchMap.caseIndex[signInModel.getFocusedField() - 1])
        {
            case 1:
                if (signInModel.isSubmitEnabled())
                {
                    handleSubmit(context);
                    break;
                }
                // without an enabled submit, move on to the password field
            case 2:
                signInModel.setFocusedField(FocusedField.PASSWORD);
                break;

            // Clears focus before an optional submit, so the keyboard's done action ends editing
            // either way.
            case 3:
                signInModel.setFocusedField(FocusedField.NONE);
                if (signInModel.isSubmitEnabled())
                {
                    handleSubmit(context);
                }
                break;

            default:
                break;
        }
    }

    // Server-hitting methods

    /**
     * This method causes a web request that sends a forgot password email
     * @param email the email input by the user
     */
    public void handleForgotPassword(String email, Context context)
    {
        // Loading is set before the request is sent.
        signInModel.setIsLoading(true);

        final Context appContext = context.getApplicationContext();
        networkController.sendForgotPasswordEmail(context, email,
                new ForgotPasswordCallback(this, appContext));
    }

    /**
     * Submits according to the current state: checks the email, logs in or
     * creates a new user.
     */
    public void handleSubmit(Context ctx)
    {
        // Submit is turned off before any request is sent, so it stays off while this one runs.
        signInModel.setIsLoading(true);
        signInModel.setSubmitEnabled(false);

        final SignInModel.SignInState state = signInModel.getState();

        if (state == SignInModel.SignInState.WELCOME)
        {
            emailSubmitCheck(ctx);
        }
        else
        {
            String email = signInModel.getUserEmail();
            String password = signInModel.getUserPassword();
            final Context appContext = ctx.getApplicationContext();

            // Any state other than WELCOME and LOGIN creates a new user.
            if (state == SignInModel.SignInState.LOGIN)
            {
                networkController.logInAuthorize(ctx, email, password,
                        new SignInPasswordCallback(this, appContext));
            }
            else
            {
                // otherwise, treat as new user creation
                networkController.createNewUser(ctx, email, password,
                        new SignInCreateUserCallback(this, appContext));
            }
        }
    }

    /**
     * Checks with the server whether the email from the email field relates to
     * an existing user account.
     */
    public void emailSubmitCheck(Context ctx)
    {
        final Context appContext = ctx.getApplicationContext();
        networkController.checkEmail(ctx, signInModel.getUserEmail(),
                new CheckEmailCallback(this, appContext));
    }

    /**
     * This method hits the proper api's for creating grid credentials for a user
     * There is a loading screen while the request is running, so disable submit
     */
    public void handleUserNameSubmit(Context ctx)
    {
        signInModel.setSubmitEnabled(false);
        signInModel.setIsLoading(true);

        final Context appContext = ctx.getApplicationContext();
        networkController.createNewGrid(ctx, signInModel.getUsername(),
                new SignUpGridCallback(this, appContext));
    }

    /**
     * Callback for text from (username) entry fields
     *
     * @param username the new text from the field
     */
    public void handleUsernameTextChange(Context ctx, String username)
    {
        // set the state of the username checkmark and submit button based on validity
        if (signInModel.getState() != SignInModel.SignInState.WELCOME)
        {
            // Submit stays off on every edit until the username has been checked.
            signInModel.setSubmitEnabled(false);

            // Allows 3 to 63 characters, all letters, digits or hyphens. "ab" is too short,
            // "my_name" fails on the underscore, and "my-name" goes on to the server check.
            boolean isValid = username.length() >= 3
                    && username.length() <= 63
                    && !USERNAME_INVALID_CHARS_PATTERN.matcher(username).find();

            if (isValid)
            {
                // check the server for valid username
                signInModel.setCheckmarkState(SignInModel.GridUsernameCheckmarkState.LOADING);

                final Context appContext = ctx.getApplicationContext();
                networkController.checkGridUsernameAvailable(ctx, username,
                        new GridUsernameCheckCallback(this, username, appContext));
            }
            else
            {
                // set the invalid check state
                signInModel.setCheckmarkState(SignInModel.GridUsernameCheckmarkState.INVALID);
                resetUsernameState();
            }
        }
    }

    final void resetUsernameState()
    {
        // clear the username validity and the terms agreement
        signInModel.setHasValidUserName(false);
        // Called after validity is cleared, so the terms prompt reflects the invalid username.
        // Agreement and submit are then cleared as well.
        signInModel.showAgreeToTermsIfValid();
        signInModel.setUserAgreedToTerms(false);
        signInModel.setSubmitEnabled(false);
    }
}
