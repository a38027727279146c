/*
 * Provides the edit screen for a user's grid (title, description, external link) and profile
 * (names, email, linked Twitter handle). onCreate builds the layout, attaches listener objects
 * that each hold this activity, and fills the fields from AccountSettings. updateProfile and
 * updateGrid read the fields and run each through validateTextField. A field that fails shows its
 * error views, and its stored AccountSettings value is sent in its place; the network result is
 * handled by ProfileSaveCallback or GridSaveCallback. onActivityResult handles the image picker
 * and the Twitter sign-in results, and the progress-bar methods drive an upload dialog.
 */
package com.galledor.cam.grid;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.UserProfileImageUpdatedEvent;
import com.galledor.cam.grid.picker.GridPickerActivity;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.SitesNetworkController;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class GridEditProfileActivity extends VscoActivity {

    static final String TAG = GridEditProfileActivity.class.getSimpleName();

    /**
     * Passed to startActivityForResult by openProfileImagePicker and matched in onActivityResult;
     * it must differ from the literal 842 used there for the Twitter sign-in result.
     */
    public static final int EDIT_PROFILE_REQUEST_CODE = 8;
    /**
     * Progress bar maximum; the upload animation in showProgressBar runs toward this value.
     */
    public static final int UPLOAD_PROGRESS_STEPS = 100;
    /**
     * Animation length in milliseconds for the upload progress bar.
     */
    public static final long UPLOAD_PROGRESS_DURATION = 1500L;

    EditText gridTitleEditText, gridDescriptionEditText, gridLinkEditText;
    EditText firstNameEditText, lastNameEditText, emailEditText;
    UserProfileImageUpdatedEvent profileImageUpdatedEvent;

    boolean emailEdited, firstNameEdited, lastNameEdited, titleEdited, descriptionEdited,
            linkEdited;
    /**
     * Set to true by updateGrid once the description text is accepted; nothing in this class sets
     * it back to false.
     */
    boolean descriptionValid;

    /**
     * Set when the image picker returns RESULT_OK.
     */
    private boolean imageChanged;
    /**
     * Set only when a Twitter sign-in returns a handle that differs from the stored one.
     */
    private boolean twitterChanged;

    TextView gridEmailErrorMessage, gridTitleErrorMessage, twitterErrorMessage,
            externalLinkErrorMessage;

    ImageView gridEmailInvalid, gridTitleInvalid, twitterFieldInvalid, externalLinkInvalid;
    /**
     * Spinner views; showLoading and hideLoading cast their drawables to AnimationDrawable, so the
     * layout must give each of them an animation-list drawable.
     */
    ImageView emailLoading,
            gridTitleLoading,
            gridDescriptionLoading,
            externalLinkLoading,
            firstNameLoading,
            lastNameLoading;
    private ImageView twitterLoading;

    ImageView iconImageView;
    private ImageView backImageView;
    private Button twitterButton;

    private Button myGridEditProfileButton;
    private TextView gridUrlHeader;
    Bitmap bitmap = null;

    // Progress bar animation
    private ObjectAnimator progressAnimator;

    // Opens the picker for choosing a new profile image.
    static void openProfileImagePicker(GridEditProfileActivity activity) {
        Intent intent = new Intent(activity, GridPickerActivity.class);
        // The action string tells the picker this is a profile-image pick; the result comes back
        // to onActivityResult under EDIT_PROFILE_REQUEST_CODE.
        intent.setAction("com.galledor.cam.grid.choose_profile_image");
        activity.startActivityForResult(intent, EDIT_PROFILE_REQUEST_CODE);
        Utility.setTransition(activity, Utility.Side.Top, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before content is added, so this has to stay ahead of
        // initializeLayout, which calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Resizes the layout when the soft keyboard opens, so the lower fields can still be
        // reached.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        C.i(TAG, "Opened GridEditProfileActivity.");

        // Fills every view field; all of the listener wiring below would hit null views if it ran
        // first.
        initializeLayout();

        // Each listener gets this activity so it can reach the package-visible fields and methods,
        // such as showLoading and updateProfile.
        backImageView.setOnClickListener(new EditProfileBackClickListener(this));
        iconImageView.setOnClickListener(new ProfileSaveClickListener(this));
        myGridEditProfileButton.setOnClickListener(new ChangePasswordClickListener(this));
        gridUrlHeader.setOnLongClickListener(new CopyLinkLongClickListener(this));
        twitterButton.setOnTouchListener(new TwitterSignInClickListener(this));
        emailEditText.addTextChangedListener(new ProfileTextWatcher(this));
        gridLinkEditText.addTextChangedListener(new EmailErrorClearWatcher(this));
        twitterButton.addTextChangedListener(new TwitterErrorClearWatcher(this));
        gridTitleEditText.addTextChangedListener(new GridEditProfileTextWatcher(this));
        gridLinkEditText.setOnFocusChangeListener(new GridEditProfileLinkFocusListener(this));
        gridTitleEditText.setOnFocusChangeListener(new GridEditProfileNameFocusListener(this));
        emailEditText.setOnFocusChangeListener(new GridEditProfileEmailFocusListener(this));
        gridDescriptionEditText.setOnFocusChangeListener(new GridEditProfileDescriptionFocusListener(this));
        firstNameEditText.setOnFocusChangeListener(new GridEditProfileFirstNameFocusListener(this));
        lastNameEditText.setOnFocusChangeListener(new NameFocusListener(this));

        /*
        Set the correct values on screen.
         */
        if (!AccountSettings.getGridName(this).isEmpty()) {
            gridTitleEditText.setText(AccountSettings.getGridName(this));
        }

        String gridDescription = AccountSettings.getGridDescription(this);
        if (!gridDescription.isEmpty()) {
            gridDescriptionEditText.setText(gridDescription);
        }

        if (!AccountSettings.getGridExternalLink(this).isEmpty()) {
            gridLinkEditText.setText(AccountSettings.getGridExternalLink(this));
        }

        if (!AccountSettings.getFirstName(this).isEmpty()) {
            firstNameEditText.setText(AccountSettings.getFirstName(this));
        }

        String lastName = AccountSettings.getLastName(this);
        if (!lastName.isEmpty()) {
            lastNameEditText.setText(lastName);
        }

        if (!AccountSettings.getEmail(this).isEmpty()) {
            emailEditText.setText(AccountSettings.getEmail(this));
        }

        String twitter = AccountSettings.getTwitter(this);
        if (!twitter.isEmpty()) {
            // Stored handles are kept without the "@"; getTwitterHandle strips it again before the
            // handle is compared or sent.
            twitterButton.setText("@" + twitter);
        } else {
            // getTwitterHandle maps this exact prompt text back to an empty handle, so the two
            // must use the same string resource.
            twitterButton.setText(getString(R.string.twitter_link_account));
        }

        String gridDomain = AccountSettings.getGridDomain(this);
        if (!gridDomain.isEmpty()) {
            gridUrlHeader.setText(gridDomain);
        }

        // Requests the icon at the three-up thumbnail width rather than at full size.
        Glide.with(this)
                .load(AccountSettings.getGridIconUrl(this, GlideUtil.getThreeUpWidth(this)))
                .into(iconImageView);
    }

    private String getTwitterHandle() {
        // Strip the "@" from the twitter handle; empty if no account is linked
        String twitter = twitterButton.getText().toString();
        if (twitter.contains("@")) {
            twitter = twitter.replace("@", "");
        } else if (twitter.equals(getString(R.string.twitter_link_account))) {
            twitter = "";
        }
        return twitter;
    }

    /**
     * Drops the spaces typed around a field's text before it is saved.
     */
    void trimField(EditText field) {
        // Only calls setText when trimming changes something, e.g. "  title " becomes "title";
        // setText would otherwise fire the field's text watchers for no change.
        String text = field.getText().toString();
        if (!text.equals(text.trim())) {
            field.setText(text.trim());
        }
    }

    /**
     * Sets the content view and caches every view used by this class; the casts depend on the
     * widget types declared in the layout.
     */
    public void initializeLayout() {
        setContentView(R.layout.activity_grid_edit_profile);

        gridUrlHeader = (TextView) findViewById(R.id.grid_edit_profile_URL_header);
        myGridEditProfileButton = (Button) findViewById(R.id.my_grid_edit_profile_button);
        iconImageView = (ImageView) findViewById(R.id.grid_edit_profile_icon);
        gridTitleEditText = (EditText) findViewById(R.id.grid_title);
        gridDescriptionEditText = (EditText) findViewById(R.id.grid_edit_profile_description);
        gridLinkEditText = (EditText) findViewById(R.id.grid_edit_profile_link);

        firstNameEditText = (EditText) findViewById(R.id.grid_edit_profile_first_name);
        lastNameEditText = (EditText) findViewById(R.id.grid_edit_profile_last_name);
        emailEditText = (EditText) findViewById(R.id.grid_edit_profile_email);

        twitterButton = (Button) findViewById(R.id.grid_edit_profile_twitter);
        backImageView = (ImageView) findViewById(R.id.grid_edit_profile_back);

        gridEmailErrorMessage = (TextView) findViewById(R.id.grid_email_error_message);
        gridTitleErrorMessage = (TextView) findViewById(R.id.grid_title_error_message);
        twitterErrorMessage = (TextView) findViewById(R.id.twitter_error_message);
        externalLinkErrorMessage = (TextView) findViewById(R.id.external_link_error_message);

        gridEmailInvalid = (ImageView) findViewById(R.id.grid_email_invalid);
        twitterFieldInvalid = (ImageView) findViewById(R.id.twitter_field_invalid);
        gridTitleInvalid = (ImageView) findViewById(R.id.grid_title_invalid);
        externalLinkInvalid = (ImageView) findViewById(R.id.external_link_invalid);

        externalLinkLoading = (ImageView) findViewById(R.id.external_link_loading);
        firstNameLoading = (ImageView) findViewById(R.id.first_name_loading);
        lastNameLoading = (ImageView) findViewById(R.id.last_name_loading);
        emailLoading = (ImageView) findViewById(R.id.email_loading);
        twitterLoading = (ImageView) findViewById(R.id.twitter_loading);
        gridTitleLoading = (ImageView) findViewById(R.id.grid_title_loading);
        gridDescriptionLoading = (ImageView) findViewById(R.id.grid_description_loading);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EDIT_PROFILE_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The picked image is recorded as changed before its download finishes.
                        imageChanged = true;

                        profileImageUpdatedEvent = new UserProfileImageUpdatedEvent();
                        // The analytics event is started here, at the pick; this class does not
                        // end it, and the decode handler is constructed with this activity.
                        profileImageUpdatedEvent.start();

                        String gridSiteId = data.getStringExtra("picked_image");
                        // Kick off download of the picked image to the cache
                        if (null != gridSiteId) {
                            // The "picked_image" extra is used as the cache key;
                            // ImageDecodeHandler receives the same id when the OneUp-size image is
                            // ready, and a null extra skips the download.
                            ImageCache.getInstance(this).getImage(gridSiteId,
                                    CachedSize.OneUp, "normal",
                                    new ImageDecodeHandler(this, gridSiteId));
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        C.i(TAG, "User cancelled chosing profile image.");
                        break;
                }
                break;
            // Twitter sign-in result; a null "twitter_account_bundle_key" extra puts the button
            // back to the link prompt, which reads as an empty handle.
            case 842:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        final String responseHandle = data.getStringExtra("twitter_account_bundle_key");
                        if (responseHandle == null) {
                            twitterButton.setText(getString(R.string.twitter_link_account));
                        } else {
                            twitterButton.setText("@" + responseHandle);
                        }

                        // Compares the stripped handle with the stored one; if they match, nothing
                        // is sent, so the spinner only appears when the handle actually changed.
                        boolean twitterSame = getTwitterHandle()
                                .equals(AccountSettings.getTwitter(this));
                        if (!twitterSame) {
                            twitterChanged = true;
                            showLoading(twitterLoading);

                            // Clears any earlier Twitter error before the new save starts.
                            twitterFieldInvalid.setVisibility(View.GONE);
                            twitterErrorMessage.setVisibility(View.GONE);

                            // Passing twitterLoading lets ProfileSaveCallback stop this spinner
                            // when the save ends.
                            updateProfile(twitterLoading);
                        }
                }
        }
    }

    /**
     * Sends names and the Twitter handle as typed. The email is validated first; if it is blank or
     * has no "@", the error is shown and the stored email is sent instead. loadingView may be
     * null, as onBackPressed passes it.
     */
    final void updateProfile(final ImageView loadingView) {
        final String firstName = firstNameEditText.getText().toString();
        final String lastName = lastNameEditText.getText().toString();
        final String twitter = getTwitterHandle();
        String email = emailEditText.getText().toString();

        final String profileEmail;
        if (validateTextField(email, R.id.grid_edit_profile_email)) {
            profileEmail = emailEditText.getText().toString();
        } else {
            profileEmail = AccountSettings.getEmail(this);
        }

        final String id = AccountSettings.getUserId(this);

        final ProfileSaveCallback saveCallback = new ProfileSaveCallback(this, loadingView);
        UserNetworkController.updateProfileData(this,
                firstName,
                lastName,
                profileEmail,
                twitter,
                id,
                saveCallback
        );
    }

    /**
     * Each field that fails validateTextField is replaced by its stored AccountSettings value, so
     * a blank title or a link without "." is never sent. The description goes through the default
     * branch and is always accepted. gridSiteId may be null, as onBackPressed passes it.
     */
    final void updateGrid(final ImageView loadingView, final String gridSiteId) {
        // Insert new grid info into the site object.
        String gridName;
        String gridDescription;
        String gridExternalLink;

        if (validateTextField(gridTitleEditText.getText().toString(), R.id.grid_title)) {
            gridName = gridTitleEditText.getText().toString();
        } else {
            gridName = AccountSettings.getGridName(this);
        }

        if (validateTextField(
                gridDescriptionEditText.getText().toString(),
                R.id.grid_edit_profile_description)) {
            gridDescription = gridDescriptionEditText.getText().toString();
            descriptionValid = true;
        } else {
            gridDescription = AccountSettings.getGridDescription(this);
        }

        // Collapse all whitespace, including newlines, into single spaces.
        gridDescription = gridDescription.replaceAll("\\s+", " ");

        if (validateTextField(
                gridLinkEditText.getText().toString(),
                R.id.grid_edit_profile_link)) {
            gridExternalLink = gridLinkEditText.getText().toString();
        } else {
            gridExternalLink = AccountSettings.getGridExternalLink(this);
        }

        final GridSaveCallback saveCallback =
                new GridSaveCallback(this, gridSiteId, loadingView);
        SitesNetworkController.updateGridData(this,
                gridSiteId,
                gridName,
                gridDescription,
                gridExternalLink,
                saveCallback
        );

    }

    @Override
    public void onBackPressed() {
        // Both saves are sent with no spinner and no site id, and finish follows at once without
        // waiting for their callbacks.
        updateProfile(null);
        updateGrid(null, null);
        finish();
        Utility.setTransition(this, Utility.Side.Right, true);
    }

    /**
     * Checks by field id. Link: valid if empty or it contains ".", so "example.com" passes and
     * "abc" fails. Title: valid if non-null and non-empty. Email: valid if non-empty and it
     * contains "@". Any other id is always valid. A failure stops that field's spinner and shows
     * its error, but a pass does not hide an earlier error.
     */
    public boolean validateTextField(String text, int view) {
        boolean validated = false;

        switch (view) {
            case R.id.grid_edit_profile_link:
                if (text.contains(".") || text.isEmpty()) {
                    validated = true;
                } else {
                    hideLoading(externalLinkLoading);
                    showInvalidProfileLinkErrorMessage();
                }
                break;
            case R.id.grid_title:
                if (text != null && !text.isEmpty()) {
                    validated = true;
                } else {
                    hideLoading(gridTitleLoading);
                    showGridTitleCannotBeBlankErrorMessage();
                }
                break;
            case R.id.grid_edit_profile_email:
                if (text != null && !text.isEmpty()) {
                    if (text.contains("@")) {
                        validated = true;
                    } else {
                        hideLoading(emailLoading);
                        showInvalidEmailErrorMessage();
                    }
                } else {
                    hideLoading(emailLoading);
                    showBlankEmailErrorMessage();
                }
                break;
            default:
                validated = true;
        }

        return validated;
    }

    /**
     * Accepts null, so callers can pass a null spinner through.
     */
    static void showLoading(ImageView profileLoading) {
        if (null != profileLoading) {
            profileLoading.setVisibility(View.VISIBLE);
            ((AnimationDrawable) profileLoading.getDrawable()).start();
        }
    }

    /**
     * Accepts null, as with showLoading; the drawable cast applies here too.
     */
    static void hideLoading(ImageView profileLoading) {
        if (null != profileLoading) {
            profileLoading.setVisibility(View.GONE);
            ((AnimationDrawable) profileLoading.getDrawable()).stop();
        }
    }

    /**
     * Each error method below shows the field's invalid icon and fills and shows its message view;
     * nothing in this class hides these views again.
     */
    public void showBlankEmailErrorMessage() {
        gridEmailInvalid.setVisibility(View.VISIBLE);
        gridEmailErrorMessage.setText(getString(R.string.blank_email_message));
        gridEmailErrorMessage.setVisibility(View.VISIBLE);
    }

    public void showInvalidEmailErrorMessage() {
        gridEmailInvalid.setVisibility(View.VISIBLE);
        gridEmailErrorMessage.setText(getResources().getString(R.string.email_invalid));
        gridEmailErrorMessage.setVisibility(View.VISIBLE);
    }

    public void showInvalidProfileLinkErrorMessage() {
        externalLinkInvalid.setVisibility(View.VISIBLE);
        externalLinkErrorMessage.setText(getString(R.string.enter_valid_external_link));
        externalLinkErrorMessage.setVisibility(View.VISIBLE);
    }

    public void showGridTitleCannotBeBlankErrorMessage() {
        gridTitleInvalid.setVisibility(View.VISIBLE);
        gridTitleErrorMessage.setText(getString(R.string.grid_title_cannot_be_blank));
        gridTitleErrorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog message depends on the NAVIGATION decider flag. The bar and close button are
     * looked up by id in this activity's views after the dialog is shown.
     */
    public void showProgressBar() {
        // Show a progress dialog.
        String progressString;
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            progressString = getString(R.string.progress_uploading_new);
        } else {
            progressString = getString(R.string.progress_uploading);
        }
        Utility.showProgressDialog(progressString, this);

        // Find the progress bar and update its status
        ProgressBar profileProgressBar = (ProgressBar) findViewById(R.id.generic_progress_bar);

        if (profileProgressBar == null) {
            C.e(TAG, "Progress bar was null. Not showing progress.");
        } else {
            ImageButton close = (ImageButton) findViewById(R.id.generic_progress_close);
            if (close != null) {
                // we don't want the user to be able to cancel.
                close.setVisibility(View.GONE);
            }

            if (profileProgressBar.getVisibility() == View.GONE) {
                profileProgressBar.setVisibility(View.VISIBLE);
            }

            // With max 100, the animator below moves the bar from its current progress to 100 over
            // 1500 ms, slowing toward the end.
            profileProgressBar.setMax(UPLOAD_PROGRESS_STEPS);

            // Animate the image upload progress bar
            if (null != progressAnimator) {
                // Cancels any earlier animator so two animators never write the same bar's
                // progress.
                progressAnimator.cancel();
            }
            // "Progress" is animated through the bar's setProgress setter.
            progressAnimator = ObjectAnimator.ofInt(profileProgressBar,
                    "Progress",
                    UPLOAD_PROGRESS_STEPS);
            progressAnimator.setDuration(UPLOAD_PROGRESS_DURATION);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            progressAnimator.start();
        }
    }

    /**
     * Quickly finish the progress bar, and destroy the progress dialog.
     */
    public void finishProgressBarAnimation() {
        // Always set progress bar to be 100%
        TextView progressTxtView = (TextView) findViewById(R.id.generic_progress_text);
        if (progressTxtView != null) {
            String mutableString;
            // Uses the same decider flag as showProgressBar to pick the success text.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                mutableString = getString(R.string.published_title);
            } else {
                mutableString = getString(R.string.grid_upload_image_success);
            }
            progressTxtView.setText(String.format(mutableString));
        }

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.generic_progress_bar);
        if (progressBar != null) {
            // Max 1 with progress 1 shows a full bar at once, whatever point the upload animation
            // had reached.
            progressBar.setMax(1);
            progressBar.setProgress(1);
        }

        // The dialog is destroyed right after the bar is filled.
        Utility.destroyProgressDialog(this);
    }
}
