package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galledor.cam.utility.LoadingSpinner;
import com.galledor.cam.utility.Utility;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * Observer view for the edit-email screen. It redraws the invalid hint, submit button and spinner
 * on every model notification.
 */
public class EditEmailView extends LinearLayout implements Observer
{
    final Activity activity;
    final EditEmailController controller;

    final View submitButton;
    final EditText emailField;
    private final View invalidField;
    private final ImageView loadingView;

    public EditEmailView(Activity activity, EditEmailController controller, String currentEmail)
    {
        super(activity);
        this.activity = activity;
        this.controller = controller;
        inflate(activity, R.layout.activity_edit_email, this);

        invalidField = findViewById(R.id.edit_email_field_invalid);

        //set button disabled in case there is no text change after rotating screen
        submitButton = findViewById(R.id.edit_email_submit_button);
        submitButton.setEnabled(false);

        loadingView = (ImageView) findViewById(R.id.edit_email_loading);

        // initialize the email edit text
        emailField = (EditText) findViewById(R.id.edit_email_address);
        emailField.setText(currentEmail);
        // currentEmail must not be null, because length() is called on it here.
        emailField.setSelection(currentEmail.length()); // set the cursor at the end of the email text
        emailField.addTextChangedListener(new EditEmailTextWatcher(this));

        // add an on click listener for the submit button
        submitButton.setOnClickListener(new EditEmailSubmitClickListener(this));

        // add an on click listener for the close button
        findViewById(R.id.close_button).setOnClickListener(new EditEmailCloseClickListener(this));
    }

    private void setInvalidFieldVisible(boolean visible)
    {
        invalidField.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSubmitButtonState(boolean enabled)
    {
        submitButton.setEnabled(enabled);
        // A disabled button is also dimmed to 30% opacity.
        submitButton.setAlpha(enabled ? 1f : 0.3f);
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // Notifications from any other Observable are ignored.
        if (observable instanceof EditEmailModel)
        {
            EditEmailModel model = (EditEmailModel) observable;

            // toggle the invalid field TextView based on if the email is valid
            // and handle submit button UI
            if (model.getCurrentEmail().equals(emailField.getText().toString()) ||
                        model.isLoading())
            {
                // if user didn't change email input or a request is running, dismiss invalid field and disable submit button
                setInvalidFieldVisible(false);
                setSubmitButtonState(false);
            }
            else if (model.isEmailValid())
            {
                // if valid email and not same as current, enable submit and disable invalid field
                setInvalidFieldVisible(false);
                setSubmitButtonState(true);
            }
            else
            {
                setInvalidFieldVisible(true);
                setSubmitButtonState(false);
            }

            // The spinner follows the loading flag on every update, not only on keyed ones.
            if (model.isLoading())
            {
                LoadingSpinner.showLoading(loadingView);
            }
            else
            {
                LoadingSpinner.hideLoading(loadingView);
            }

            // Only keyed notifications open a dialog. Updates without data just refresh the hint,
            // the button and the spinner.
            if (data != null)
            {
                // Switching on a String compares with equals(). An unknown key matches no case and
                // opens nothing.
                switch (data.toString())
                {
                    case EditEmailModel.SHOW_ERROR_DIALOG:
                        Utility.showErrorMessage(model.getErrorMessageString(), activity);
                        break;
                    case EditEmailModel.SHOW_ACTIVATION_SENT_DIALOG:
                        Utility.showInfoMessage(model.getInfoMessageString(), activity, new EditEmailDismissListener(this));
                        break;
                }
            }
        }
    }
}
