package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.galledor.cam.utility.LoadingSpinner;
import com.galledor.cam.utility.Utility;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * View for the user once they've logged in successfully for the first time, but they do not
 * have a grid yet.
 */
public class SignInCreateGridView extends FrameLayout implements Observer {

    /**
     * Background behind text fields - clicking anywhere will dismiss the keyboard
     */
    final View background;

    /**
     * Shows the valid or invalid drawable once the username check finishes, and is hidden while
     * the state is NONE or LOADING.
     */
    private final ImageView availabilityIcon;

    /**
     * Button to indicate we want to create a brand
     */
    private final RadioButton brandButton;

    /**
     * Layout for brand selection
     */
    private final View brandLayout;

    /**
     * Create grid button
     */
    final View createButton;

    /**
     * Spinner shown while the username availability is loading
     */
    private final ImageView loadingSpinner;

    /**
     * Opacity of the create button. update() pairs 1.0 with enabled and 0.5 with disabled, so the
     * button looks as clickable as it is.
     */
    private final float alphaEnabled = 1.0f;
    private final float alphaDisabled = 0.5f;

    /**
     * Loading spinner that shows while create grid is in progress
     */
    private final ImageView submitLoadingSpinner;

    /**
     * Username field
     */
    private final EditText usernameField;

    /**
     * Need to keep references to these, so we can display dialog boxes
     */
    final Activity activity;

    final SignInCreateGridController controller;

    /**
     * Moves focus to the background and hides the keyboard.
     */
    static void hideKeyboard(SignInCreateGridView view) {
        // Focus moves to the background first, so the username field gives up focus before the
        // keyboard is hidden.
        view.background.requestFocus();
        Utility.hideKeyboard(view.activity, view.background);
    }

    public SignInCreateGridView(@NonNull Activity activity,
                                @NonNull SignInCreateGridController controller) {
        super(activity);
        this.activity = activity;
        this.controller = controller;

        View.inflate(activity, R.layout.sign_in_create_grid_layout, this);

        background = findViewById(R.id.create_grid_background);
        usernameField = (EditText) findViewById(R.id.create_grid_username);
        availabilityIcon = (ImageView) findViewById(R.id.sign_in_create_grid_username_availability);
        loadingSpinner = (ImageView) findViewById(R.id.create_grid_loading_spinner);
        brandLayout = findViewById(R.id.create_grid_brand_layout);
        brandButton = (RadioButton) findViewById(R.id.create_grid_brand_button);
        createButton = findViewById(R.id.create_grid_button);
        submitLoadingSpinner = (ImageView) findViewById(R.id.create_grid_submit_loading_spinner);

        background.setOnClickListener(new SubmitClickListener2(this));
        usernameField.addTextChangedListener(new UsernameTextWatcher2(this));
        usernameField.setOnEditorActionListener(new SubmitEditorActionListener(this));

        // One listener instance serves both the brand row and its radio button, so tapping either
        // does the same thing. The checked state is then taken from the model in update().
        BrandButtonClickListener brandButtonListener = new BrandButtonClickListener(this);
        brandLayout.setOnClickListener(brandButtonListener);
        brandButton.setOnClickListener(brandButtonListener);

        createButton.setOnClickListener(new HideKeyboardSubmitClickListener(this));

        // default create button to disabled state
        createButton.setEnabled(false);
    }

    /**
     * Reapplies the icon, brand row and button state from the model on every notification. The
     * error dialog and submit spinner act only when the model raises their trigger flags.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Notifications from any other Observable are ignored.
        if (!(observable instanceof SignInCreateGridModel)) {
            return;
        }
        SignInCreateGridModel model = (SignInCreateGridModel) observable;

        // update availability checkmark
        SignInCreateGridModel.GridUsernameCheckmarkState checkmarkState = model.getCheckmarkState();
        // NONE and LOADING go through LoadingSpinner. VALID and INVALID hide the spinner by
        // setting its visibility directly.
        switch (checkmarkState) {
            case NONE:
                availabilityIcon.setVisibility(GONE);
                LoadingSpinner.hideLoading(loadingSpinner);
                break;
            case LOADING:
                availabilityIcon.setVisibility(GONE);
                LoadingSpinner.showLoading(loadingSpinner);
                break;
            case VALID:
                availabilityIcon.setVisibility(VISIBLE);
                loadingSpinner.setVisibility(GONE);
                availabilityIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.grid_field_valid));
                break;
            case INVALID:
                availabilityIcon.setVisibility(VISIBLE);
                loadingSpinner.setVisibility(GONE);
                availabilityIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.grid_field_invalid));
                break;
        }

        // update brand button visibility and checked state
        brandLayout.setVisibility(model.shouldShowCreateBrandButton() ? VISIBLE : GONE);
        brandButton.setChecked(model.isBrandButtonSelected());

        // update submit button
        boolean isSubmitEnabled = model.isSubmitEnabled();
        // Alpha and enabled state come from the same value, so they never disagree.
        createButton.setAlpha(isSubmitEnabled ? alphaEnabled : alphaDisabled);
        createButton.setEnabled(isSubmitEnabled);

        // check if should show error message
        if (model.getTriggerShowErrorDialog()) {
            Utility.showErrorMessage(model.getErrorString(), activity);
        }

        // check if should toggle loading spinner
        if (model.getTriggerToggleLoading()) {
            // Runs only when the toggle trigger is set, so unrelated updates do not restart or
            // re-hide the submit spinner.
            if (model.isLoading()) {
                LoadingSpinner.showLoading(submitLoadingSpinner);
            } else {
                LoadingSpinner.hideLoading(submitLoadingSpinner);
            }
        }
    }
}
