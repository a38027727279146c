/*
 * Lets the user edit the caption and location flag of one of their published grid images, then
 * posts the change. onCreate reads the image model from the intent, loads a screen-wide copy of
 * the image with Glide, and builds one of two layouts depending on the NAVIGATION decider flag.
 * Both branches set descriptionEditText and locationButton, which save and the listener classes
 * rely on. The shared state is imageModel, detailImagePosition, showLocation and description; the
 * listeners change showLocation, and save copies the edited text into description just before
 * posting.
 */
package com.galledor.cam.grid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.R;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the caption and the show-location flag of an image already published to the user's grid.
 * Saving posts both to the media and returns the updated model with result code 2
 * (SaveImageCallback). It uses the upload screen's layouts.
 */
public class GridEditImageActivity extends VscoActivity
{
    static final String TAG = GridEditImageActivity.class.getSimpleName();
    /**
     * The limit is checked with EditText.length(), which counts UTF-16 chars, so a character
     * outside the basic plane counts as 2: 150 chars pass and 151 are refused.
     */
    private static final int DESCRIPTION_MAX_LENGTH = 150;

    UserImageItemModel imageModel;
    int detailImagePosition;
    boolean showLocation;
    String description;
    EditText descriptionEditText;
    View locationButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The caller must put the model under this exact key; without it imageModel is null and
        // the lines below fail.
        imageModel = intent.getParcelableExtra("USER_IMAGE_MODEL_BUNDLE_KEY");
        // Defaults to 0 when the launching intent did not set it.
        detailImagePosition = intent.getIntExtra("detailImagePosition", 0);
        // The toggle starts from the published value, so saving without touching it sends the flag
        // unchanged.
        showLocation = imageModel.getShowLocation();
        String imageUrl = NetworkUtils.getImgixImageUrl(imageModel.getResponsiveUrl(),
                Utility.getScreenWidth(this), false);

        // The two branches use different view ids and listeners, so a change to one layout does
        // not carry over to the other.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            setContentView(R.layout.grid_upload_new);
            ImageView image = (ImageView) findViewById(R.id.grid_upload_image);
            ScrollView scrollView = (ScrollView) findViewById(R.id.grid_upload_scroll_view);
            Glide.with(this).load(imageUrl).into(new GlideImageTarget(this, image, scrollView,
                    new ScrollToBottomRunnable(this, scrollView)));
            image.setOnClickListener(new ToggleKeyboardClickListener2(this));

            descriptionEditText = (EditText) findViewById(R.id.grid_upload_description);
            descriptionEditText.addTextChangedListener(new CaptionWatcher(this));

            findViewById(R.id.close_button_wrapper).setOnClickListener(new BackPressClickListener(this));
            findViewById(R.id.save_button_wrapper).setOnClickListener(new DoneClickListener(this));

            locationButton = findViewById(R.id.grid_upload_share_location_button);
            // Dimmed rather than hidden: 0.8 when the location is shown, 0.2 when it is not.
            locationButton.setAlpha(showLocation ? 0.8F : 0.2F);
            locationButton.setOnClickListener(new AlphaToggleClickListener(this));
        }
        else
        {
            setContentView(R.layout.grid_upload);
            ImageView image = (ImageView) findViewById(R.id.grid_upload_image);
            Glide.with(this).load(imageUrl).into(image);
            image.setOnClickListener(new ToggleKeyboardClickListener(this));

            // Only the older layout has a character counter, fed by the CharCountWatcher below.
            TextView charCount = (TextView) findViewById(R.id.grid_upload_char_count);
            descriptionEditText = (EditText) findViewById(R.id.grid_upload_description);
            descriptionEditText.addTextChangedListener(new CharCountWatcher(this, charCount));

            findViewById(R.id.close_button).setOnClickListener(new FinishClickListener(this));
            findViewById(R.id.save_button).setOnClickListener(new DoneClickListener(this));
            findViewById(R.id.grid_upload_hash).setOnClickListener(new HashtagClickListener(this));

            RadioButton locationRadio = (RadioButton) findViewById(R.id.grid_upload_share_location_radio);
            locationRadio.setChecked(showLocation);
            locationButton = findViewById(R.id.grid_upload_share_location_button);
            // The radio and its row share one listener, so either toggles the same flag.
            ToggleCheckListener toggleCheckListener = new ToggleCheckListener(this, locationRadio);
            locationRadio.setOnClickListener(toggleCheckListener);
            locationButton.setOnClickListener(toggleCheckListener);
        }

        // Set after the watchers, so the character count starts right.
        descriptionEditText.setText(imageModel.getDescription());
    }

    /**
     * Shows the keyboard on the caption, or hides it when the caption has the focus.
     */
    void toggleKeyboard()
    {
        // Focus decides the direction, so one tap on the image alternates between showing and
        // hiding the keyboard.
        if (descriptionEditText.hasFocus())
        {
            descriptionEditText.clearFocus();
            Utility.hideKeyboard(this, descriptionEditText);
        }
        else
        {
            descriptionEditText.requestFocus();
            Utility.showKeyboard(this, descriptionEditText);
        }
    }

    /**
     * Posts the caption and the location flag of the image. A caption over 150 characters is
     * refused.
     */
    void save()
    {
        // The check runs before anything is copied, shown or sent, so a refused caption leaves the
        // screen and its state untouched.
        if (descriptionEditText.length() > DESCRIPTION_MAX_LENGTH)
        {
            Utility.showErrorMessage(getString(R.string.grid_upload_too_long_error), this);
            return;
        }
        description = descriptionEditText.getText().toString();
        Utility.hideKeyboard(this, descriptionEditText);
        // Only the older layout shows a progress dialog; the success and failure paths call
        // destroyProgressDialog either way.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            showSaving();
        }

        Map<String, String> params = new HashMap<>();
        params.put("description", description);
        // The flag is sent as the form string "1" or "0".
        params.put("show_location", showLocation ? "1" : "0");
        // For an image id "abc", this gives the base API URL followed by "2.0/medias/abc".
        String url = NetworkUtils.getBaseApiUrl(this) + "2.0/medias/" + imageModel.getImageId();
        // The stored auth token is sent along with the form values.
        NetworkTaskWrapper.post(url, new SaveImageCallback(this), VscoSecure.getAuthToken(this), params);
    }

    void showSaving()
    {
        Utility.showProgressDialog(getString(R.string.grid_saving), this);
    }

    void showSavingFailed()
    {
        Utility.destroyProgressDialog(this);
        Utility.showErrorMessage(getString(R.string.grid_saved_failed), this);
    }

    void showSavingSucceeded()
    {
        Utility.destroyProgressDialog(this);
    }

    @Override
    public void onBackPressed()
    {
        // Leaves without posting anything, so any edits still in the caption field are dropped.
        finish();
        Utility.setTransition(this, Utility.Side.Bottom, true);
    }
}
