/*
 * Publishes one picked image to the user's grid. It asks for a new media id as soon as it opens
 * and lets the user write a caption and choose whether to share location. It then sends an image
 * file and, in a later request against the same media id, the caption and the location setting.
 * The NAVIGATION decider flag selects the layout, the listeners and the progress strings.
 * startUpload keeps a synchronized flag so the caption request goes out only from its second call.
 * Either request's failure sets errorMessage, records analytics and shows an error dialog, while
 * success updates the progress dialog and flags personal images for refresh.
 */
package com.galledor.cam.grid;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.MediasApi;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.PersonalGridImageUploadedEvent;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.sync.VscoSyncPusher;
import com.galledor.cam.utility.ExportImageForUploadAsyncTask;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.UploadImage;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.io.File;
import java.util.Locale;

import com.galledor.cam.R;

public class GridUploadActivity extends VscoActivity implements UploadNotifyInterface
{
    static final String TAG = GridUploadActivity.class.getSimpleName();
    /**
     * Value of the "picked_image" extra; it is the image cache key, the export source and the UUID
     * used to look up the photo for sync.
     */
    String pickedImage;
    String mediaId;
    String description;
    View shareLocationButton;
    boolean shareLocation;
    /**
     * False on create and set true once startUpload has sent the caption request.
     */
    boolean retryUpload;
    EditText descriptionField;
    private String authToken;
    /**
     * Set by both error handlers; submitDescription checks it to show the failure dialog instead
     * of sending the caption request.
     */
    String errorMessage;
    /**
     * Every request made by this screen goes through this instance, and onDestroy unsubscribes it.
     */
    private final MediasApi mediasApi = new MediasApi(new RestAdapterCache());

    /**
     * Read and written only under synchronized(this) in startUpload; true after the first call.
     */
    private Boolean uploadStarted = false;
    Boolean uploadFlag = false;

    /**
     * Created in uploadImageFromStream; both error handlers dereference it, so they depend on that
     * method having run.
     */
    PersonalGridImageUploadedEvent uploadEvent;

    private PersonalGridImageUploadedEvent.Screen analyticsScreen;
    /**
     * Extras key under which the launching intent supplies a
     * PersonalGridImageUploadedEvent.Screen; uploadImageFromStream calls toString on that value.
     */
    public static final String ANALYTICS_SCREEN_KEY = "analytics_screen_key";

    /**
     * Together with the duration below, the bar fills to 100 over 20000 ms regardless of real
     * upload progress, one step about every 200 ms, so starting from zero it shows about 50 after
     * 10 s.
     */
    public static final int UPLOAD_PROGRESS_STEPS = 100;
    public static final long UPLOAD_PROGRESS_DURATION = 20000;
    /**
     * Kept so a later showUploadProgress call can cancel the running animation before starting
     * another on the same bar.
     */
    private ObjectAnimator progressAnimator;

    /**
     * Validates the description, shows the upload progress and continues the upload.
     */
    static void submitDescription(GridUploadActivity activity)
    {
        // Lengths above 150 characters are rejected: 150 passes, while 151 shows the too-long
        // error and nothing is sent.
        if (activity.descriptionField.length() > 150)
        {
            Utility.showErrorMessage(activity.getString(R.string.grid_upload_too_long_error), activity);
        }
        else
        {
            // If getText is null, description stays null and the caption request carries null.
            activity.description = activity.descriptionField.getText() == null ? null
                : activity.descriptionField.getText().toString();
            Utility.hideKeyboard(activity.getApplicationContext(), activity.descriptionField);
            activity.showUploadProgress();
            // A failure that already happened leads straight to the failure dialog rather than a
            // new request.
            if (activity.errorMessage != null)
            {
                activity.showUploadFailed();
            }
            else
            {
                activity.startUpload();
            }
        }
    }

    /**
     * Handles a failed image-file request: it stops the analytics event with a FAILURE result
     * before tracking it, then shows the shared error text.
     */
    static void onImageUploadError(GridUploadActivity activity, int errorCode, String message)
    {
        C.e(TAG, "An error occurred while uploading image media: " + message);
        activity.errorMessage = activity.getString(R.string.grid_upload_image_error);
        activity.uploadEvent.addErrorProperties(errorCode, message);
        A.with(activity.getApplicationContext()).track(activity.uploadEvent.stop(AttemptEvent.Result.FAILURE));
        activity.showUploadFailed();
    }

    /**
     * Handles a failed caption request; unlike the image path, the event is tracked without being
     * stopped with a result.
     */
    static void onDescriptionSaveError(GridUploadActivity activity, int errorCode, String message)
    {
        C.e(TAG, "Failed to save image description: " + message);
        activity.errorMessage = activity.getString(R.string.grid_upload_image_error);
        activity.uploadEvent.addErrorProperties(errorCode, message);
        A.with(activity.getApplicationContext()).track(activity.uploadEvent);
        activity.showUploadFailed();
    }

    /**
     * Looks the photo up by pickedImage through DBManager and hands it to VscoSyncPusher to be
     * flagged and pushed.
     */
    static void pushPhotoToSync(GridUploadActivity activity)
    {
        VscoSyncPusher.flagAndPushVscoPhoto(
            DBManager.getVSCOPhotoFromUUID(activity.getApplicationContext(), activity.pickedImage),
            activity.getApplicationContext());
    }

    /**
     * Returns result code 4 with an empty Intent to the caller, then closes.
     */
    static void finishWithResult(GridUploadActivity activity)
    {
        activity.setResult(4, new Intent());
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        pickedImage = intent.getStringExtra("picked_image");

        // The launching intent needs extras, because getExtras is dereferenced without a null
        // check.
        Bundle dataBundle = intent.getExtras();
        analyticsScreen = (PersonalGridImageUploadedEvent.Screen) dataBundle.get(ANALYTICS_SCREEN_KEY);

        authToken = VscoSecure.getAuthToken(this);

        retryUpload = false;
        C.i(TAG, "Opened GridUploadActivity for image: " + pickedImage);
        // The media id is requested before the layout is built, so it can arrive while the user is
        // still writing the caption.
        fetchMediaId();

        ImageCache imageCache;
        String sizeSuffix;
        View.OnClickListener uploadButtonListener;
        // The flag selects between two layouts. The new one uses wrapper views for close and save
        // and shows location by opacity; the old one has a character counter, a hashtag button and
        // a location radio.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            setContentView(R.layout.grid_upload_new);
            ImageView image = ((ImageView) findViewById(R.id.grid_upload_image));
            ScrollView scrollView = (ScrollView) findViewById(R.id.grid_upload_scroll_view);
            GridUploadScrollRunnable gridUploadScrollRunnable = new GridUploadScrollRunnable(this, scrollView);
            GridUploadBitmapHandler bitmapHandler = new GridUploadBitmapHandler(this, image, scrollView,
                gridUploadScrollRunnable);
            imageCache = ImageCache.getInstance(this);
            String baseImagePath;
            baseImagePath = pickedImage;
            sizeSuffix = "normal";
            // Loads the OneUp-size image asynchronously; besides the image view, the handler
            // receives the scroll view and a scroll runnable.
            imageCache.getImage(baseImagePath, CachedSize.OneUp, sizeSuffix, bitmapHandler);

            descriptionField = ((EditText) findViewById(R.id.grid_upload_description));

            View closeButton = findViewById(R.id.close_button);
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
            {
                closeButton = findViewById(R.id.close_button_wrapper);
                closeButton.setOnClickListener(new GridUploadBackButtonListener(this));
            }
            else
            {
                closeButton.setOnClickListener(new GridUploadCloseClickListener(this));
            }

            View saveButton = findViewById(R.id.save_button);
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
            {
                saveButton = findViewById(R.id.save_button_wrapper);
                uploadButtonListener = new GridUploadRetryClickListener(this);
            }
            else
            {
                uploadButtonListener = new GridUploadStartClickListener(this);
            }
            saveButton.setOnClickListener(uploadButtonListener);

            shareLocationButton = findViewById(R.id.grid_upload_share_location_button);
            shareLocation = SettingsProcessor.shouldSaveLocationDataOnUpload(this);
            // Location sharing shows as opacity: 0.8 when on, 0.2 when off.
            shareLocationButton.setAlpha(shareLocation ? .8f : .2f);
            shareLocationButton.setOnClickListener(new GridUploadToggleListener(this));

            descriptionField.addTextChangedListener(new GridUploadTextWatcher(this));
        }
        else
        {
            setContentView(R.layout.grid_upload);
            final ImageView image = ((ImageView) findViewById(R.id.grid_upload_image));
            imageCache = ImageCache.getInstance(this);

            sizeSuffix = "normal";
            imageCache.getImage(pickedImage, CachedSize.OneUp, sizeSuffix, new GridUploadImageHandler(this, image));

            final TextView charCount = ((TextView) findViewById(R.id.grid_upload_char_count));
            descriptionField = ((EditText) findViewById(R.id.grid_upload_description));

            descriptionField.addTextChangedListener(new GridUploadCharCountWatcher(this, charCount));

            View closeButton = findViewById(R.id.close_button);
            closeButton.setOnClickListener(new GridUploadBackClickListener(this));

            View saveButton = findViewById(R.id.save_button);
            saveButton.setOnClickListener(new GridUploadSubmitClickListener(this));

            Button hashButton = (Button) findViewById(R.id.grid_upload_hash);
            hashButton.setOnClickListener(new GridUploadHashtagClickListener(this));

            RadioButton shareLocationRadio = (RadioButton) findViewById(R.id.grid_upload_share_location_radio);
            shareLocationButton = findViewById(R.id.grid_upload_share_location_button);
            shareLocation = SettingsProcessor.shouldSaveLocationDataOnUpload(this);
            shareLocationRadio.setChecked(shareLocation);
            // One listener is attached to both the radio and the button next to it, so tapping
            // either toggles the same state.
            GridUploadRadioToggleListener shareLocationListener = new GridUploadRadioToggleListener(this, shareLocationRadio);

            shareLocationRadio.setOnClickListener(shareLocationListener);
            shareLocationButton.setOnClickListener(shareLocationListener);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Runs after super.onDestroy and releases the API instance's subscriptions.
        mediasApi.unsubscribe();
    }

    @Override
    public void onBackPressed()
    {
        // An open dialog takes the back press first. With the NAVIGATION flag the screen closes
        // with a bottom slide transition; otherwise the default handling runs.
        if (Utility.isDialogOpen(this))
        {
            Utility.backButtonPressedOnDialog(this);
        }
        else if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            finish();
            Utility.setTransition(this, Utility.Side.Bottom, true);
        }
        else
        {

            super.onBackPressed();
        }
    }

    /**
     * Reads the auth token again instead of using the authToken field; the success callback and
     * error handler built here both hold this activity.
     */
    public void fetchMediaId()
    {
        GridUploadMediaIdSuccessCallback onSuccess = new GridUploadMediaIdSuccessCallback(this);
        GridUploadMediaIdErrorHandler onError = new GridUploadMediaIdErrorHandler(this);
        // make call
        mediasApi.fetchNewMediaId(VscoSecure.getAuthToken(this), onSuccess, onError);

    }

    public void exportImage()
    {
        ExportImageForUploadAsyncTask task = new ExportImageForUploadAsyncTask(pickedImage,
            Utility.getCopyrightString(this), new GridUploadExportListener(this), this, true);
        task.executeOnSurfaceCreated();
    }

    /**
     * Sends the file as the first request for mediaId, with the argument 0, the site id and
     * "grid". The analytics event records the file size in bytes cast to int and English display
     * names of the default locale, e.g. "French (France)" and "French" for fr_FR.
     */
    public void uploadImageFromStream(File file)
    {
        UploadImage uploadImage = new UploadImage(AccountSettings.getSiteId(this), mediaId, pickedImage);
        String userLocale = Locale.getDefault().getDisplayName(Locale.ENGLISH);
        String userLanguage = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
        uploadEvent = new PersonalGridImageUploadedEvent(mediaId, analyticsScreen.toString(), (int) file.length(),
            userLocale, userLanguage);
        uploadEvent.start();

        GridUploadSuccessCallback onSuccess = new GridUploadSuccessCallback(this);
        GridUploadErrorHandler onError = new GridUploadErrorHandler(this);

        mediasApi.uploadImageMedia(authToken, mediaId, true, 0, uploadImage.siteId, "grid", null, file,
            onSuccess, onError);
    }

    /**
     * The first call only sets uploadStarted. Each later call sends the caption request for
     * mediaId with shareLocation, the argument 1 and description but no file, and sets
     * retryUpload. Because both branches run under the activity's monitor, two racing callers
     * cannot both take the first branch.
     */
    final void startUpload()
    {
        synchronized (this)
        {
            if (uploadStarted)
            {
                retryUpload = true;
                // second call: send the description and the location setting for the uploaded image.
                GridUploadCompleteCallback onSuccess = new GridUploadCompleteCallback(this);
                GridUploadNetworkErrorHandler onError = new GridUploadNetworkErrorHandler(this);

                mediasApi.uploadImageMedia(authToken, mediaId, shareLocation, 1, null,
                    null, description, null, onSuccess, onError);
            }
            else
            {
                uploadStarted = true;
            }
        }
    }

    @Override
    public void showUploadProgress()
    {
        int resourceId = R.string.progress_uploading;
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            resourceId = R.string.progress_uploading_new;
        }
        // The dialog text depends on the NAVIGATION flag.
        Utility.showProgressDialog(getString(resourceId), this);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.generic_progress_bar);
        // From here on, a tap on save cancels instead of submitting.
        findViewById(R.id.save_button).setOnClickListener(new GridUploadCancelClickListener(this));

        // A missing bar only logs an error; the dialog stays open without a timed fill.
        if (progressBar == null)
        {
            C.e(TAG, "Progress bar was null. Not showing progress.");
        }
        else
        {
            if (progressBar.getVisibility() == View.GONE)
            {
                progressBar.setVisibility(View.VISIBLE);
            }

            progressBar.setMax(UPLOAD_PROGRESS_STEPS);
            if (progressAnimator != null)
                progressAnimator.cancel();
            // ObjectAnimator drives setProgress through the "Progress" property from the bar's
            // current value to 100, so a repeated call resumes from where the cancelled animation
            // stopped.
            progressAnimator = ObjectAnimator.ofInt(progressBar, "Progress", UPLOAD_PROGRESS_STEPS);
            progressAnimator.setDuration(UPLOAD_PROGRESS_DURATION);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.start();
        }
    }

    @Override
    public void reloadGridImages()
    {
        // Success path: it switches the dialog text and icon, fills the bar, closes the dialog
        // with an end listener and flags the personal image list for refresh.
        int progressResourceId = R.string.grid_upload_image_success;
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            progressResourceId = R.string.published_title;
        }
        TextView textView = (TextView) findViewById(R.id.generic_progress_text);
        if (textView != null)
            textView.setText(String.format(getString(progressResourceId)));

        ImageButton imageButton = (ImageButton) findViewById(R.id.generic_progress_close);
        if (imageButton != null)
        {
            imageButton.setImageDrawable(getResources().getDrawable(R.drawable.slider_accept));
            imageButton.setVisibility(View.VISIBLE);
        }

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.generic_progress_bar);
        if (progressBar != null)
        {
            // Max 1 and progress 1 fill the bar at once, wherever the timed animation had got to.
            progressBar.setMax(1);
            progressBar.setProgress(1);
        }

        Utility.destroyProgressDialog(this, new GridUploadAnimationEndListener(this));

        AccountSettings.setShouldRefreshPersonalImages(this, true);
    }

    /**
     * Closes the progress dialog and shows errorMessage with a dismiss listener; the error
     * handlers set errorMessage before calling this.
     */
    @Override
    public void showUploadFailed()
    {
        C.e(TAG, "User failed to upload.");
        Utility.destroyProgressDialog(this);
        Utility.showErrorMessage(errorMessage, this, new GridUploadErrorDismissListener(this));
    }
}
