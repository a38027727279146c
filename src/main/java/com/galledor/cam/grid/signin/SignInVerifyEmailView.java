/*
 * Shows the unverified-account step: it inflates one of two layouts depending on the NAVIGATION
 * flag and shows the account e-mail. It hands the resend, check-activation and edit-email buttons
 * to listeners that are given this view. On each model change it enables or disables the three
 * buttons together, toggles the spinner only for the old layout, and shows info or error dialogs
 * when the model's trigger flags are set.
 */
package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.utility.LoadingSpinner;
import com.galledor.cam.utility.Utility;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * Subview for when an existing user tries to log in, but they still haven't verified their account.
 */
public class SignInVerifyEmailView extends FrameLayout implements Observer {

    /**
     * Loading spinner animation
     */
    private ImageView loadingSpinner;

    /**
     * Need a reference to these, so we can display dialog boxes
     */
    Activity activity;
    /**
     * Package-private like activity, unlike the other fields, so code in this package can reach
     * them through the view.
     */
    SignInVerifyEmailController controller;
    private final TextView emailText;
    /**
     * Resend email button
     */
    private final View resendEmailButton;

    /**
     * Check Activation button
     */
    private final View checkActivationButton;

    /**
     * Edit Your Email button
     */
    private final View editEmailButton;

    public SignInVerifyEmailView(@NonNull Activity activity,
                                 @NonNull SignInVerifyEmailController controller) {
        super(activity);

        this.activity = activity;
        this.controller = controller;

        // layout depends on the navigation flag
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            View.inflate(activity, R.layout.sign_in_verify_email_layout_new, this);
        } else {
            View.inflate(activity, R.layout.sign_in_verify_email_layout, this);
            // Only the old layout has the spinner. With NAVIGATION on, the field stays null, which
            // is why update checks the same flag before using it.
            loadingSpinner = (ImageView) findViewById(R.id.verify_email_loading);
        }
        emailText = (TextView) findViewById(R.id.verify_email_email_text);
        // toUpperCase without a locale uses the device's default locale.
        emailText.setText(AccountSettings.getEmail(activity).toUpperCase());
        resendEmailButton = findViewById(R.id.verify_email_resend_email_button);
        checkActivationButton = findViewById(R.id.verify_email_check_activation_button);
        editEmailButton = findViewById(R.id.verify_email_edit_email_button);

        resendEmailButton.setOnClickListener(new ResendEmailClickListener(this));
        checkActivationButton.setOnClickListener(new CheckActivationClickListener(this));
        editEmailButton.setOnClickListener(new EditEmailClickListener(this));
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(observable instanceof SignInVerifyEmailModel)) {
            return;
        }

        SignInVerifyEmailModel model = (SignInVerifyEmailModel) observable;
        // All three buttons follow the single buttonsClickable flag, the only field the model
        // restores from a parcel; the other model fields start at their defaults.
        resendEmailButton.setEnabled(model.areButtonsClickable());
        checkActivationButton.setEnabled(model.areButtonsClickable());
        editEmailButton.setEnabled(model.areButtonsClickable());

        if (model.getTriggerToggleLoading() && !VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            if (model.isLoading()) {
                LoadingSpinner.showLoading(loadingSpinner);
            } else {
                LoadingSpinner.hideLoading(loadingSpinner);
            }
        }
        // Info and error dialogs can both show on the same update if both trigger flags are set.
        if (model.getTriggerInfoMessage()) {
            Utility.showInfoMessage(model.getInfoMessage(), activity);
        }
        if (model.getTriggerErrorDialog()) {
            Utility.showErrorMessage(model.getErrorString(), activity);
        }
    }
}
