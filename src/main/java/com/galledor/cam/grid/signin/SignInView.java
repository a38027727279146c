/*
 * Builds the sign-in screen from one of two layouts, chosen by the NAVIGATION decider flag, and
 * redraws itself whenever an observed SignInModel notifies it. The constructor inflates the layout
 * and looks up views. It then attaches listener objects that each receive this view, sets the
 * terms text with two link spans, and fills email suggestions from device accounts. update reads
 * the model's state, flags and one-shot triggers to set visibility, icons, focus, the keyboard and
 * dialogs. The scroll view's touch listener alternates between ForwardTouchListener and
 * ConsumeTouchListener through resetScrollPosition and scrollToField.
 */
package com.galledor.cam.grid.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.LoadingSpinner;
import com.galledor.cam.utility.PasswordStrengthChecker;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class SignInView extends FrameLayout implements Observer {

    final Activity activity;
    final SignInController controller;

    /* Buttons */
    private ImageView showPasswordButton;
    /**
     * Created once, so setSubmitEnabled attaches and detaches this same instance on the wrapper or
     * on the button.
     */
    View.OnClickListener submitClickListener = new SubmitClickListener(this);

    /* Views */
    private final ImageView gridUsernameAvailability;
    private final ImageView gridLoadingSpinner;
    private final ImageView loadingView;
    private final EditText passwordField;
    private final EditText gridUsernameField;
    /**
     * Only resetScrollPosition and scrollToField set its touch listener, switching it between the
     * forwarding and the consuming listener.
     */
    final View scrollView;
    View scrollingLayout;
    final AutoCompleteTextView usernameField;
    final View submitButton;
    final View passwordLayout;
    private final View forgotPasswordButton;
    private final View agreeToTermsText;
    private final View passwordStrengthIndicator;
    private final View passwordErrorMessage;
    private final TextView.OnEditorActionListener editorActionListener;
    /**
     * settingsButton through submitButtonWrapper are looked up only in the navigation layout and
     * stay null otherwise. Every use therefore sits behind a NAVIGATION check, or, for
     * termsButton, a null check.
     */
    private View settingsButton;
    private View passwordStrengthDivider;
    private View agreeToTermsSelector, agreeToTermsSelected;
    private View termsSection;
    private View linksSection;
    private View termsDelegate;
    private View termsButton;
    private View submitButtonWrapper;

    /**
     * agreeToTermsCheckbox through titleView are looked up only in the non-navigation layout and
     * are null when the flag is on. agreeToTermsCheckbox uses the same id as agreeToTermsSelector
     * in the other layout.
     */
    private RadioButton agreeToTermsCheckbox;

    private View introCopy;
    private View breakView;
    private ImageView usernameCheckmark;
    private View passwordCheckmark;
    private TextView titleView;


    public SignInView(Activity activity, SignInController controller) {
        super(activity);
        this.activity = activity;
        this.controller = controller;

        /*
            get base view and important items from navigation layout
         */
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {

            // The flag is read again throughout this class. Each later check assumes it still
            // gives this answer, because which fields are null depends on the layout inflated
            // here.
            inflate(activity, R.layout.sign_in_view, this);

            passwordStrengthDivider = findViewById(R.id.sign_in_password_strength_divider);
            agreeToTermsSelector = findViewById(R.id.sign_in_agree_to_terms_selector);
            agreeToTermsSelected = findViewById(R.id.sign_in_agree_to_terms_selected);
            settingsButton = findViewById(R.id.sign_in_settings_button);
            settingsButton.setOnClickListener(new SettingsClickListener(this));
            View closeButton = findViewById(R.id.close_button_wrapper);
            closeButton.setOnClickListener(new CloseClickListener(this, activity));
            termsDelegate = findViewById(R.id.terms_delegate);
            submitButtonWrapper = findViewById(R.id.submit_btn_wrapper);
            linksSection = findViewById(R.id.sign_in_links_section);
            termsSection = findViewById(R.id.sign_in_terms_section);
            termsButton = findViewById(R.id.sign_in_terms_button);
        } else { //get the base view and important items from the non-navigation layout
            inflate(activity, R.layout.activity_sign_in, this);

            agreeToTermsCheckbox = (RadioButton) findViewById(R.id.sign_in_agree_to_terms_selector);
            introCopy = findViewById(R.id.sign_in_intro_copy);
            titleView = (TextView) findViewById(R.id.sign_in_title);
            breakView = findViewById(R.id.sign_in_break);
            usernameCheckmark = (ImageView)findViewById(R.id.sign_in_username_checkmark);
            passwordCheckmark = findViewById(R.id.sign_in_password_checkmark);
        }

        // These lookups run for both layouts, so each id must resolve in whichever layout was
        // inflated. resetScrollPosition can run at once because it needs only scrollView.
        scrollView = findViewById(R.id.sign_in_scrollview);
        resetScrollPosition();
        scrollingLayout = findViewById(R.id.sign_in_scrolling_layout);
        submitButton = findViewById(R.id.sign_in_submit_button);
        usernameField = (AutoCompleteTextView) findViewById(R.id.sign_in_username);
        passwordLayout = findViewById(R.id.sign_in_password_layout);
        passwordField = (EditText) findViewById(R.id.sign_in_password);
        loadingView = (ImageView)findViewById(R.id.sign_in_loading);
        passwordErrorMessage = findViewById(R.id.sign_in_password_error_message);
        passwordStrengthIndicator = findViewById(R.id.sign_in_password_strength_indicator);
        agreeToTermsText = findViewById(R.id.sign_in_agree_to_terms_text);
        forgotPasswordButton = findViewById(R.id.sign_in_forgot_password_button);
        gridUsernameField = (EditText) findViewById(R.id.create_grid_username);
        // A single editor-action instance is shared by the email, password and grid username
        // fields.
        editorActionListener = new KeyboardDoneListener(this);
        gridUsernameAvailability = (ImageView) findViewById(R.id.sign_in_create_grid_username_availability);
        gridLoadingSpinner = (ImageView) findViewById(R.id.create_grid_loading_spinner);
        showPasswordButton = (ImageView) findViewById(R.id.sign_in_show_password);

        /* Customize views */
        scrollingLayout.setOnClickListener(new ClearFocusClickListener(this));
        usernameField.addTextChangedListener(new EmailTextWatcher(this));
        usernameField.setOnFocusChangeListener(new EmailFocusListener(this));
        usernameField.setOnEditorActionListener(editorActionListener);
        passwordField.addTextChangedListener(new PasswordTextWatcher(this));
        passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordField.setOnEditorActionListener(editorActionListener);
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // termsDelegate and agreeToTermsCheckbox are each null in the other layout, so this
            // branch must match the one that chose the layout.
            termsDelegate.setOnClickListener(new AgreeTermsClickListener(this));
        } else {
            agreeToTermsCheckbox.setOnClickListener(new TermsToggleClickListener(this));
        }
        forgotPasswordButton.setOnClickListener(new ForgotPasswordClickListener(this));
        gridUsernameField.addTextChangedListener(new UsernameTextWatcher(this));
        gridUsernameField.setOnFocusChangeListener(new UsernameFocusListener(this));
        gridUsernameField.setOnEditorActionListener(editorActionListener);
        showPasswordButton.setOnClickListener(new ShowPasswordClickListener(this));
        // agreeToTermsText exists in both layouts, so its links are always set, here in black. The
        // shortened terms button below uses light gray.
        setTermsText(R.string.grid_sign_in_accept_terms, R.color.vsco_black, (TextView) agreeToTermsText);

        /*
            optionally update terms button
         */
        if (null != termsButton) {
            setTermsText(R.string.grid_sign_in_accept_terms_shortened, R.color.vsco_light_gray, (TextView) termsButton);
        }

        /*
            force all caps input on the username fields
         */
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // AllCaps keeps no state, so one filter array serves both the email and the grid
            // username fields. setFilters replaces any filters the layout declared.
            InputFilter[] filters = {new InputFilter.AllCaps()};
            usernameField.setFilters(filters);
            gridUsernameField.setFilters(filters);
        }

        // Runs after usernameField is found, since it sets that field's suggestion adapter.
        loadAccountEmails();
    }

    /**
     * Fills the email field's drop-down with device account names that contain "@", each kept once
     * in account order. For example, two accounts with the same name give one entry, and a name
     * without "@" is dropped. With no accounts the adapter is empty. Threshold 1 shows suggestions
     * after the first typed character.
     */
    private void loadAccountEmails() {
        AccountManager manager = (AccountManager) activity.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] accounts = manager.getAccounts();

        List<String> emailList = new ArrayList<>(accounts.length);
        for (int i = 0; i < accounts.length; i++) {
            String come = accounts[i].name;
            if (come.contains("@") && !emailList.contains(come)) {
                emailList.add(accounts[i].name);
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                R.layout.signin_email_dropdown_item,
                emailList);
        usernameField.setAdapter(adapter);
        usernameField.setThreshold(1);
    }

    /**
     * Set the text of the given terms field, with colored links on the underlined parts
     */
    private void setTermsText(int resID, int colorID, TextView textView) {
        // Offsets come from the raw HTML string but are applied to the tag-stripped text, so each
        // one subtracts the tag characters before it: 3 for <u> and 4 for </u>. This only lines up
        // when no other tags or entities come before the second </u>.
        String acceptTermsText = activity.getString(resID);
        SpannableString acceptTermsString = new SpannableString(Html.fromHtml(acceptTermsText));

        int firstUnderlined = acceptTermsText.indexOf("<u>");
        int firstStopUnderline = acceptTermsText.indexOf("</u>");

        if (firstUnderlined != -1 && firstStopUnderline != -1) {
            acceptTermsString.setSpan(new TermsLinkSpan(this,
                            activity.getResources().getColor(colorID)),
                    firstUnderlined, firstStopUnderline - 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The searches resume past the first pair. In the example, secondUnderlined is 26 and
            // secondStopUnderline is 36. Removing 7 and 10 tag characters gives 19 to 26, exactly
            // "Privacy".
            int secondUnderlined =
                    acceptTermsText.indexOf("<u>", firstUnderlined + 3);
            int secondStopUnderline =
                    acceptTermsText.indexOf("</u>", firstStopUnderline + 4);
            // With only one pair, just the terms span is set. With no pair, no span is set and
            // setLinksClickable is not called, but the text and the movement method are still
            // applied.
            if (secondUnderlined != -1 && secondStopUnderline != -1) {
                acceptTermsString.setSpan(new PrivacyLinkSpan(this,
                                activity.getResources().getColor(colorID)),
                        secondUnderlined - 7, secondStopUnderline - 10,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setLinksClickable(true);
        }

        textView.setText(acceptTermsString,
                TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what lets the click spans respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Scrolls to the top and reinstalls ForwardTouchListener, undoing what scrollToField sets when
     * a field gains focus. Called from the constructor, on entering WELCOME, after an error dialog
     * and when a field loses focus.
     */
    final void resetScrollPosition() {
        scrollView.scrollTo(0, 0);
        scrollView.setOnTouchListener(new ForwardTouchListener(this));
    }

    /**
     * Switches between plain and masked text, then puts the cursor back at the end and swaps the
     * eye icon. In the navigation layout it also ties the strength indicator to visibility, which
     * update later overrides.
     */
    private void setPasswordVisible(boolean passwordVisible) {
        passwordField.setTransformationMethod(passwordVisible ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        passwordField.setSelection(passwordField.getText().length());
        showPasswordButton.setImageDrawable(passwordVisible
                ? ContextCompat.getDrawable(activity, R.drawable.password_visible_icon)
                : ContextCompat.getDrawable(activity, R.drawable.password_visible_icon_deactivated));

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            passwordStrengthIndicator.setVisibility(passwordVisible ? VISIBLE : GONE);
        }
    }

    /**
     * A disabled submit control is dimmed to 30% alpha and its listener is detached. The
     * navigation layout keeps the button visible and puts the listener on its wrapper. The other
     * layout hides the button entirely while it is disabled.
     */
    private void setSubmitEnabled(boolean submitEnabled) {
        submitButton.setEnabled(submitEnabled);
        submitButton.setAlpha(submitEnabled ? 1f : .3f);

        if (submitEnabled) {
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                submitButtonWrapper.setOnClickListener(submitClickListener);
            } else {
                submitButton.setVisibility(VISIBLE);
                submitButton.setOnClickListener(submitClickListener);
            }
        } else {
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                submitButtonWrapper.setOnClickListener(null);
            } else {
                submitButton.setVisibility(GONE);
                submitButton.setOnClickListener(null);
            }
        }
    }


    /**
     * Notifications from any Observable other than SignInModel are ignored. The state branch sets
     * up the layout for WELCOME, LOGIN or any other state. The steps after it apply model values
     * in every state, so a later step can undo an earlier one. For example, the strength indicator
     * hidden in WELCOME reappears if shouldShowPasswordStrengthIndicator is true.
     */
    @Override
    public void update(Observable observable, Object data) {

        if (!(observable instanceof SignInModel)) {
            return;
        }

        SignInModel model = (SignInModel) observable;

        SignInModel.SignInState state = model.getState();

        // WELCOME clears the password and grid username text and the terms choice, and hides the
        // password and grid username controls. The email field's text is left as it was.
        if (state == SignInModel.SignInState.WELCOME) {
            passwordField.setText("");
            gridUsernameField.setText("");

            gridUsernameAvailability.setVisibility(GONE);
            gridLoadingSpinner.setVisibility(GONE);

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                agreeToTermsSelector.setVisibility(VISIBLE);
                agreeToTermsSelected.setVisibility(GONE);
            } else {
                agreeToTermsCheckbox.setChecked(false);
            }

            // The masking reset here is followed by the model-driven setPasswordVisible call
            // further down, which decides the final state.
            setPasswordVisible(false);
            passwordField.setVisibility(GONE);
            passwordStrengthIndicator.setVisibility(View.GONE);

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                passwordStrengthDivider.setVisibility(GONE);
                termsSection.setVisibility(GONE);
                settingsButton.setVisibility(VISIBLE);
            } else {
                agreeToTermsCheckbox.setVisibility(GONE);
                titleView.setVisibility(VISIBLE);
                titleView.setText(activity.getString(R.string.signin_join_community));
                agreeToTermsText.setVisibility(GONE);
            }

            gridUsernameField.setVisibility(GONE);

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                linksSection.setVisibility(GONE);
            } else {
                forgotPasswordButton.setVisibility(GONE);
            }

            resetScrollPosition();
            showPasswordButton.setVisibility(GONE);

        } else if (state == SignInModel.SignInState.LOGIN) {
            // LOGIN shows the password field with the sign-in hint but leaves the grid username
            // field's visibility unchanged.
            passwordField.setVisibility(VISIBLE);
            passwordField.setHint(getResources().getString(R.string.grid_sign_in_password_hint));

            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                titleView.setText(activity.getString(R.string.sign_in));
            } else {
                settingsButton.setVisibility(GONE);
            }

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                linksSection.setVisibility(VISIBLE);
            } else {
                forgotPasswordButton.setVisibility(VISIBLE);
            }
            showPasswordButton.setVisibility(VISIBLE);

        } else {
            // Any state other than WELCOME and LOGIN shows both the grid username and password
            // fields, with the new-password hint.
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                titleView.setVisibility(GONE);
            } else {
                passwordStrengthDivider.setVisibility(VISIBLE);
                settingsButton.setVisibility(GONE);
            }

            gridUsernameField.setVisibility(VISIBLE);
            passwordField.setVisibility(VISIBLE);
            passwordField.setHint(getResources().getString(R.string.grid_sign_in_new_password_hint));
            showPasswordButton.setVisibility(VISIBLE);
        }

        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {

            // usernameCheckmark exists only in the non-navigation layout. NONE hides it, VALID
            // shows the valid icon, and any other value shows the small x.
            int emailCheckmarkState = model.getEmailCheckmarkState();
            if (emailCheckmarkState == CheckmarkStates.NONE) {
                usernameCheckmark.setVisibility(GONE);
            } else if (emailCheckmarkState == CheckmarkStates.VALID) {
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                    usernameCheckmark.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.small_black_circle));
                } else {
                    usernameCheckmark.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.grid_field_valid));
                }
                usernameCheckmark.setVisibility(VISIBLE);
            } else {
                usernameCheckmark.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.x_small_black));
                usernameCheckmark.setVisibility(VISIBLE);
            }
        }
        // Runs after the state branch, so it overrides the WELCOME reset. In the navigation layout
        // it also sets the strength indicator, which the next lines then replace.
        setPasswordVisible(model.shouldShowPasswordText());

        final boolean showStrengthIndicator = model.shouldShowPasswordStrengthIndicator();
        String password = model.getUserPassword();
        // Placed after setPasswordVisible, so the model's strength flag, not the password's
        // visibility, decides whether the indicator shows.
        passwordStrengthIndicator.setVisibility(showStrengthIndicator ? VISIBLE : GONE);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            passwordStrengthIndicator.setVisibility(showStrengthIndicator ? VISIBLE : GONE);
        }

        if (showStrengthIndicator) {
            // The animation runs only while the indicator is shown, and uses the model's current
            // password.
            PasswordStrengthChecker.animatePasswordStrength(password, passwordStrengthIndicator, activity);
        }


        boolean showIntroText = model.shouldShowIntroText();

        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            introCopy.setVisibility(showIntroText ? VISIBLE : GONE);
            breakView.setVisibility(showIntroText ? VISIBLE : GONE);
        }
        setSubmitEnabled(showIntroText);
        boolean showAgreeToTerms = model.shouldShowAgreeToTerms();

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            termsSection.setVisibility(showAgreeToTerms ? VISIBLE : GONE);
        } else {
            agreeToTermsCheckbox.setVisibility(showAgreeToTerms ? VISIBLE : GONE);
            agreeToTermsText.setVisibility(showAgreeToTerms ? VISIBLE : GONE);
        }

        // The navigation layout shows either the empty or the selected view and dims the selector
        // to 30% when not agreed. The other layout just sets the radio button.
        final boolean agreedToTerms = model.isUserAgreedToTerms();
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            if (agreedToTerms) {
                agreeToTermsSelector.setVisibility(GONE);
                agreeToTermsSelected.setVisibility(VISIBLE);
            } else {
                agreeToTermsSelector.setVisibility(VISIBLE);
                agreeToTermsSelected.setVisibility(GONE);
            }
            agreeToTermsSelector.setAlpha(agreedToTerms ? 1f : .3f);
        } else {
            agreeToTermsCheckbox.setChecked(agreedToTerms);
        }

        // This runs after the setSubmitEnabled call made with showIntroText, so isSubmitEnabled
        // decides the final state of the submit control.
        setSubmitEnabled(model.isSubmitEnabled());

        // LOADING swaps the result icon for the spinner. INVALID and VALID hide the spinner and
        // show a result. NONE clears both. In the navigation layout VALID shows no icon.
        SignInModel.GridUsernameCheckmarkState checkmarkState = model.getCheckmarkState();
        // A null state would throw NullPointerException at this switch.
        switch (checkmarkState) {

            case LOADING:
                gridUsernameAvailability.setVisibility(GONE);
                LoadingSpinner.showLoading(gridLoadingSpinner);
                break;
            case INVALID:
                gridUsernameAvailability.setVisibility(VISIBLE);
                gridLoadingSpinner.setVisibility(GONE);
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                    gridUsernameAvailability.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.x_small_black));
                } else {
                    gridUsernameAvailability.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.grid_field_invalid));
                }
                break;
            case VALID:
                gridUsernameAvailability.setVisibility(VISIBLE);
                gridLoadingSpinner.setVisibility(GONE);
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                    gridUsernameAvailability.setVisibility(GONE);
                } else {
                    gridUsernameAvailability.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.grid_field_valid));
                }
                break;
            case NONE:
                gridUsernameAvailability.setVisibility(GONE);
                LoadingSpinner.hideLoading(gridLoadingSpinner);
                break;
        }

        // Focus moves only when the model sets this trigger, so other updates leave focus where
        // the user put it. USERNAME targets the grid username field, not the email field. Values
        // outside the three cases do nothing.
        if (model.getTriggerFocusChange()) {
            int fieldToFocus = model.getFocusedField();

            switch (fieldToFocus) {

                case FocusedField.NONE:
                    // Focus goes to the scrolling layout to take it off the fields before the
                    // keyboard is hidden.
                    scrollingLayout.requestFocus();
                    Utility.hideKeyboard(activity,scrollingLayout);
                    break;
                case FocusedField.USERNAME:
                    gridUsernameField.requestFocus();
                    Utility.showKeyboard(activity,gridUsernameField);
                    break;
                case FocusedField.PASSWORD:
                    passwordField.requestFocus();
                    Utility.showKeyboard(activity, passwordField);
                    break;
            }
        }

        // The error message and, in the non-navigation layout, passwordCheckmark appear together.
        // The show-password button takes the opposite visibility.
        if (model.getTriggerToggleInvalidPasswordMessage()) {
            final boolean showInvalidPasswordMessage = model.shouldShowInvalidPasswordMessage();
            passwordErrorMessage.setVisibility(showInvalidPasswordMessage ? VISIBLE : GONE);

            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                passwordCheckmark.setVisibility(showInvalidPasswordMessage ? VISIBLE : GONE);
            }
            showPasswordButton.setVisibility(showInvalidPasswordMessage ? GONE : VISIBLE);
        }

        // The main spinner changes only on this trigger. Otherwise it keeps whatever state it had.
        if (model.getTriggerToggleLoading()) {
            final boolean showLoading = model.isLoading();
            if (showLoading) {
                LoadingSpinner.showLoading(loadingView);
            } else {
                LoadingSpinner.hideLoading(loadingView);
            }
        }

        if (model.getTriggerInfoDialog()) {
            // Locale.ENGLISH keeps upper-casing independent of the device locale. A Turkish
            // locale, for instance, would turn i into a dotted capital İ.
            Utility.showInfoMessage(model.getInfoMessageString().toUpperCase(Locale.ENGLISH), activity);
        }

        if (model.getTriggerErrorDialog()) {
            Utility.showErrorMessage(model.getErrorString().toUpperCase(Locale.ENGLISH), activity);
            // After an error the view returns to the top with the forwarding touch listener
            // restored and the keyboard closed.
            resetScrollPosition();
            Utility.hideKeyboard(activity,scrollView);
        }

        //hide the strength indicator once the password is valid
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // Runs last, so in the navigation layout it overrides the visibility set earlier in
            // this update, even while the model still asks to show the indicator.
            if (model.shouldShowPasswordStrengthIndicator()) {
                passwordStrengthIndicator.setVisibility(model.hasValidPassword() ? GONE : VISIBLE);
            }
        }
    }

    /**
     * Scrolls the focused field into view, or resets the scroll position when the focus is lost
     */
    final void scrollToField(View field, boolean hasFocus) {
        if (!hasFocus) {
            resetScrollPosition();
        } else {
            // Scrolls to a quarter of the field's bottom edge; for example, a bottom of 800 px
            // scrolls to 200. ConsumeTouchListener replaces ForwardTouchListener until focus
            // is lost, and then resetScrollPosition restores it.
            scrollView.scrollTo(0, field.getBottom() / 4);
            scrollView.setOnTouchListener(new ConsumeTouchListener(this));
        }
    }
}
