/*
 * Builds the change-password screen from one of two layouts, chosen by the NAVIGATION flag, and
 * redraws the model's state on each observer notification. The text watchers and click listeners
 * created in the constructor hold this view and pass user input to the controller, which updates
 * the model. The model then calls update, which sets submit enablement, password masking and the
 * strength indicator. With NAVIGATION enabled, both fields use the asterisk mask and the
 * current-password show button is never looked up; every use of that button sits behind the same
 * flag check.
 */
package com.galledor.cam.grid.changepassword;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.PasswordStrengthChecker;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class GridChangePasswordView extends FrameLayout implements Observer {

    /**
     * Package-private so the listener classes can reach the controller, the fields and the
     * activity through this view.
     */
    GridChangePasswordController controller;
    EditText currentPasswordEdit, newPasswordEdit;
    private ImageButton showCurrentPasswordButton, showNewPasswordButton;
    private View strengthIndicator, submitButton;
    /**
     * One instance is shared by both fields when NAVIGATION is enabled.
     */
    private final AsteriskPasswordTransformation maskTransformation = new AsteriskPasswordTransformation();
    Activity activity;

    public GridChangePasswordView(Activity activity, GridChangePasswordController controller) {
        super(activity);

        this.activity = activity;
        this.controller = controller;

        int layout_res = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                R.layout.change_password : R.layout.activity_grid_change_password;
        // Inflating with this view as root attaches the layout's children here, which lets the
        // findViewById calls below find them.
        inflate(getContext(), layout_res, this);

        currentPasswordEdit = (EditText) findViewById(R.id.grid_change_password_current_password);
        newPasswordEdit = (EditText) findViewById(R.id.grid_change_password_new_password);
        showNewPasswordButton = (ImageButton) findViewById(R.id.change_password_show_new);
        strengthIndicator = findViewById(R.id.change_password_strength_indicator);
        submitButton = findViewById(R.id.grid_change_password_button);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            currentPasswordEdit.setTransformationMethod(maskTransformation);
            newPasswordEdit.setTransformationMethod(maskTransformation);
            // In the NAVIGATION layout the submit button starts disabled; it is enabled once an
            // update reports the submit button visible.
            submitButton.setEnabled(false);
        } else {
            showCurrentPasswordButton = (ImageButton) findViewById(R.id.change_password_show_current);
        }

        //back button navigates back
        final View backButton = findViewById(R.id.grid_change_password_back);
        backButton.setOnClickListener(new BackClickListener(this));

        //clicking on the button toggles showing the current password.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            showCurrentPasswordButton.setOnClickListener(new ShowCurrentPasswordClickListener(this));
        }

        //clicking on the button toggles showing the new password.
        showNewPasswordButton.setOnClickListener(new ShowNewPasswordClickListener(this));

        //Submit button asks for confirmation before changing the password
        submitButton.setOnClickListener(new SubmitClickListener(this));

        currentPasswordEdit.addTextChangedListener(new CurrentPasswordWatcher(this));
        newPasswordEdit.addTextChangedListener(new NewPasswordWatcher(this));
    }

    /**
     * The disabled state is also dimmed: alpha 0.5 when disabled against 1 when enabled.
     */
    private void setSubmitButton(boolean isEnabled) {
        if (isEnabled) {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1f);
        }
        else {
            submitButton.setEnabled(false);
            submitButton.setAlpha(.5f);
        }
    }

    private void setShowCurrentPassword(boolean state) {
        if (state) {
            showCurrentPasswordButton.setImageDrawable(getResources().getDrawable(R.drawable.password_visible_icon));
            // HideReturnsTransformationMethod shows the typed characters, so the password becomes
            // readable.
            currentPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else {
            showCurrentPasswordButton.setImageDrawable(getResources().getDrawable(R.drawable.password_visible_icon_deactivated));
            currentPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void setShowNewPassword(boolean state) {
        if (state) {
            showNewPasswordButton.setImageDrawable(getResources().getDrawable(R.drawable.password_visible_icon));
            newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else {
            showNewPasswordButton.setImageDrawable(getResources().getDrawable(R.drawable.password_visible_icon_deactivated));
            // Re-masking uses the asterisk mask under NAVIGATION, so toggling back matches the
            // masking the field started with there.
            newPasswordEdit.setTransformationMethod(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                    ? maskTransformation
                    : PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * This method contains the main rendering logic
     */
    @Override
    public void update(Observable observable, Object object) {
        // Notifications from any other Observable are ignored.
        if (observable instanceof GridChangePasswordModel) {
            GridChangePasswordModel model = (GridChangePasswordModel) observable;
            setSubmitButton(model.getIsSubmitButtonVisible());
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                setShowCurrentPassword(model.getShowCurrentPassword());
            }
            setShowNewPassword(model.getShowNewPassword());
            // The strength indicator is refreshed only on the notification that follows a
            // new-password edit, not on toggles or current-password changes.
            if (model.getTriggerUpdatePasswordStrengthIndicator()) {
                final String password = model.getNewPassword();
                // An empty new password hides the indicator with INVISIBLE, which keeps its layout
                // space.
                strengthIndicator.setVisibility(password.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                PasswordStrengthChecker.animatePasswordStrength(password, strengthIndicator, getContext());
            }
        }
    }
}
