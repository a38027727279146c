/*
 * Screen for editing a user's profile and grid details. onCreate fills the fields from
 * AccountSettings. Submit sends the user properties through the presenter's UsersApi and hands the
 * grid fields to a callback for a second request. A new profile image comes either from the in-app
 * picker (request code 8) or from importing URIs. In both cases a UserProfileImageUpdatedEvent is
 * started and the image is fetched from ImageCache by a listener that continues the update. The
 * slide-up import menu and the picker overlay take back presses before the activity finishes.
 */
package com.galledor.cam.studio.editprofile;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galledor.logging.C;
import com.galledor.cam.ImportProgressInterface;
import com.galledor.cam.ImportingAsyncTask;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.LibraryImageImportedEvent;
import com.galledor.cam.analytics.events.UserProfileImageUpdatedEvent;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.changepassword.GridChangePasswordActivity;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.GridPickerViewUtility;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.studio.ImportUtil;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

import org.apache.commons.lang3.text.WordUtils;

public class EditProfileActivity extends VscoActivity implements ImportProgressInterface {

    /**
     * Shared with ProfileImageImportMenuView, which starts the picker with this code on this
     * activity so that onActivityResult can recognise the result.
     */
    public static final int EDIT_PROFILE_IMAGE_REQUEST_CODE = 8;

    /**
     * Created in onCreate and used by submit, result handling, import completion and onDestroy, so
     * none of these may run before onCreate.
     */
    private EditProfilePresenter presenter;

    /**
     * Set together in importUris. onComplete tracks importEvent, and onDestroy and onCancelled use
     * importTask.
     */
    private LibraryImageImportedEvent importEvent;
    private ImportingAsyncTask importTask;

    private String TAG = EditProfileActivity.class.getSimpleName();

    // Title/Captions
    @Bind(R.id.edit_profile_title) protected EditText titleEditText;
    @Bind(R.id.edit_profile_description) protected EditText descriptionEditText;
    @Bind(R.id.edit_profile_external_link) protected EditText externalLinkEditText;

    // Person Info
    @Bind(R.id.edit_profile_first_name) protected EditText firstNameEditText;
    @Bind(R.id.edit_profile_last_name) protected EditText lastNameEditText;
    @Bind(R.id.edit_profile_email) protected EditText emailEditText;

    // user profile link
    @Bind(R.id.edit_profile_user_profile_info) protected TextView profileLinkInfoTextView;

    // image
    @Bind(R.id.edit_profile_image) protected ImageView profileImageView;
    @Bind(R.id.edit_profile_image_import_menu) protected ProfileImageImportMenuView profileImageImportMenuView;
    @Bind(R.id.edit_profile_image_text) protected TextView editProfileImageText;

    /**
     * The order matters: binding needs the inflated layout, and the fields it fills must exist
     * before the AccountSettings values are copied into them below.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_profile_activity);
        ButterKnife.bind(this);

        presenter = new EditProfilePresenter(this);

        // Set the existing metatdata from Preferences
        titleEditText.setText(AccountSettings.getGridName(getApplicationContext()));
        descriptionEditText.setText(AccountSettings.getGridDescription(getApplicationContext()));
        externalLinkEditText.setText(AccountSettings.getGridExternalLink(getApplicationContext()));
        firstNameEditText.setText(AccountSettings.getFirstName(getApplicationContext()));
        lastNameEditText.setText(AccountSettings.getLastName(getApplicationContext()));
        emailEditText.setText(AccountSettings.getEmail(getApplicationContext()));

        // For a grid name "Foo" and domain "bar", this shows "Foo – bar".
        profileLinkInfoTextView.setText(String.format("%s – %s",
                AccountSettings.getGridName(getApplicationContext()),
                AccountSettings.getGridDomain(getApplicationContext())));

        // Decides between the stored grid icon and the placeholder plus icon.
        updateProfileImage();
    }

    @OnClick(R.id.edit_profile_back_wrapper)
    void onTopLeftIconClicked() {
        exitWithTransition();
    }

    /**
     * The keyboard is hidden first, then all six fields are read at click time. title, description
     * and externalLink are not sent here: UserProfileUpdateListener carries them to the follow-up
     * grid request. Both requests report failures to the same presenter.errorHandler.
     */
    @OnClick(R.id.edit_profile_submit_wrapper)
    void onSubmitButtonClicked(View view) {
        Utility.hideKeyboard(this, view);

        String firstName = firstNameEditText.getText().toString();
        String lastName = lastNameEditText.getText().toString();
        String email = emailEditText.getText().toString();
        String title = titleEditText.getText().toString();
        String description = descriptionEditText.getText().toString();
        String externalLink = externalLinkEditText.getText().toString();

        // User properties are saved first; the grid information follows in the callback.
        presenter.usersApi.updateUserProfileProperties(
                VscoSecure.getAuthToken(presenter.activity.getApplicationContext()),
                AccountSettings.getUserId(presenter.activity.getApplicationContext()),
                firstName, lastName, email, null,
                new UserProfileUpdateListener(presenter, title, description, externalLink),
                presenter.errorHandler);
    }

    @OnClick(R.id.edit_profile_profile_image_container)
    void onEditProfileImageClicked(View view) {
        // The keyboard is hidden so that it does not cover the menu that slides up from the
        // bottom.
        Utility.hideKeyboard(this, view);
        profileImageImportMenuView.open();
    }

    @OnClick(R.id.edit_profile_change_password)
    void onChangePasswordClicked() {
        Intent changePasswordIntent = new Intent(this, GridChangePasswordActivity.class);
        startActivity(changePasswordIntent);
        // Pairs with the bottom transition that exitWithTransition uses when leaving.
        Utility.setTransition(this, Utility.Side.Bottom, false);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image chosen in-app from the grid picker.
        if (requestCode == EDIT_PROFILE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // The menu is closed before loading. close does nothing if the menu is already hidden.
            profileImageImportMenuView.close();
            String pickedImage = data.getStringExtra("picked_image");
            // A result without the "picked_image" extra is ignored, and no event is started.
            if (pickedImage != null) {
                // The event is started before the asynchronous image load.
                // PickedImageLoadedListener, which holds the presenter, continues from the loaded
                // image.
                presenter.profileImageEvent = new UserProfileImageUpdatedEvent();
                presenter.profileImageEvent.start();
                ImageCache.getInstance(presenter.activity).getImage(pickedImage, CachedSize.OneUp, "normal",
                        new PickedImageLoadedListener(presenter, pickedImage));
            }

        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                ClipData clipData;
                // Below KitKat the clip data is not read, so only the single URI from getData is
                // imported.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    clipData = null;
                } else {
                    clipData = data.getClipData();
                }

                // With clip data, every item's URI is imported in order. For example, three
                // selected items give a list of three URIs.
                if (clipData != null) {
                    ArrayList<Uri> uriArray = new ArrayList<>();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        uriArray.add(uri);
                    }
                    importUris(uriArray);

                } else {
                    // Without clip data, the single data URI becomes a one-element list, so
                    // importUris always receives a list.
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    arrayList.add(data.getData());
                    importUris(arrayList);
                }
            } else if (resultCode == RESULT_CANCELED) {
                C.i(TAG, "User cancelled importing a file for profile photo.");
            } else {
                C.e(TAG, "Unknown resultCode: " + resultCode);
            }
        }
    }

    /**
     * Both API subscriptions are released so that callbacks do not reach a destroyed activity. An
     * import in progress is asked to cancel.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.usersApi.unsubscribe();
        presenter.sitesApi.unsubscribe();
        if (importTask != null) {
            C.i(TAG, "About to cancel importing task due to onDestroy.");
            importTask.cancel(false);
        }
    }

    @Override public void onBackPressed() {
        exitWithTransition();
    }

    /**
     * Back and the top-left button share this path. The picker overlay or the open menu is
     * dismissed first, and the activity finishes only when neither was showing.
     */
    final void exitWithTransition() {
        if (!profileImageImportMenuView.onBack()) {
            finish();
            Utility.setTransition(this, Utility.Side.Bottom, true);
        }
    }

    final void setProfileBitmap(Bitmap profileImage) {
        profileImageView.setImageBitmap(profileImage);
    }

    /**
     * With a stored profile image id, the label is shown and the grid icon is loaded at three-up
     * width without padding. For example, a label "EDIT PHOTO" becomes "Edit Photo", because
     * capitalizeFully also lowercases the rest of each word. Without an id, the label is hidden
     * and a plus icon is drawn on gray, inset by 65 pixels on each side.
     */
    final void updateProfileImage() {
        if (AccountSettings.getProfileImageId(this) != null) {
            editProfileImageText.setText(WordUtils.capitalizeFully(editProfileImageText.getText().toString()));
            editProfileImageText.setVisibility(View.VISIBLE);
            profileImageView.setPadding(0, 0, 0, 0);
            Glide.with(this)
                    .load(AccountSettings.getGridIconUrl(getApplicationContext(), GlideUtil.getThreeUpWidth(getApplicationContext())))
                    .into(profileImageView);
        } else {
            editProfileImageText.setVisibility(View.GONE);
            profileImageView.setPadding(65, 65, 65, 65);
            profileImageView.setBackgroundColor(getResources().getColor(R.color.vsco_mid_dark_gray));
            profileImageView.setImageDrawable(getResources().getDrawable(R.drawable.plus_white));
        }
    }

    /**
     * The picker overlay and the menu are dismissed before the import starts. A fresh event and
     * task replace any earlier ones, so only the latest import can be cancelled from onDestroy.
     */
    public void importUris(ArrayList<Uri> uris) {
        GridPickerViewUtility.hide((ViewGroup) findViewById(R.id.edit_profile_layout));
        profileImageImportMenuView.close();

        importEvent = new LibraryImageImportedEvent();
        importTask = ImportUtil.importUris(uris, this, importEvent);
    }

    @Override public Activity getContext() {
        return this;
    }

    /**
     * ImportUtil.onComplete runs for every result. Tracking and the profile update happen only on
     * SUCCESS. Of several imported UUIDs, only the first becomes the profile image and is
     * broadcast as "new_image". With three UUIDs, the other two are left untouched.
     */
    @Override public void onComplete(List<String> importedMediaUUIDs, ImportingAsyncTask.IMPORT_RESULTS importResult) {
        ImportUtil.onComplete(this, importResult);
        if (importResult == ImportingAsyncTask.IMPORT_RESULTS.SUCCESS) {
            LocalBroadcastManager broadcastManager =
                    LocalBroadcastManager.getInstance(presenter.activity.getApplicationContext());
            A.with(presenter.activity).track(importEvent);
            if (importedMediaUUIDs != null && !importedMediaUUIDs.isEmpty()) {
                String imageId = importedMediaUUIDs.get(0);
                presenter.profileImageEvent = new UserProfileImageUpdatedEvent();
                presenter.profileImageEvent.start();
                ImageCache.getInstance(presenter.activity).getImage(imageId, CachedSize.OneUp, "normal",
                        new ImportedImageLoadedListener(presenter, imageId));
                Intent newImageIntent = new Intent("new_image");
                newImageIntent.putExtra("image_id", importedMediaUUIDs.get(0));
                broadcastManager.sendBroadcast(newImageIntent);
            }
        }
    }

    /**
     * Passes the stored task so that ImportUtil can deal with the cancelled import.
     */
    @Override public void onCancelled(ImportingAsyncTask.IMPORT_RESULTS importResult) {
        ImportUtil.onCancelled(this, importResult, importTask);
    }

    @Override public void onProgress(int numFinished, final int numTotal) {
        ImportUtil.onImportProgress(this, numFinished, numTotal);
    }
}
