/*
 * Handles the result of a user-profile save; either outcome first hides the loading indicator on
 * the given ImageView. Success only logs, while failure turns the error code into UI feedback.
 * Known Twitter error codes show a message and an invalid marker beside the Twitter field, and
 * known email codes do the same beside the email field. Any other code shows a general
 * edit-profile error instead.
 */
package com.galledor.cam.grid;

import android.view.View;
import android.widget.ImageView;

import com.galledor.logging.C;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class ProfileSaveCallback implements GridManager.SaveDataInterface {
    final GridEditProfileActivity activity;
    final ImageView            imageView;

    ProfileSaveCallback(GridEditProfileActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess() {
        C.i(GridEditProfileActivity.TAG, "User saved their user data.");
        GridEditProfileActivity.hideLoading(imageView);
    }

    @Override
    public final void onFailure(String errorType) {
        GridEditProfileActivity.hideLoading(imageView);
        // Each branch calls equals on the resource string rather than on errorType, so a null
        // errorType matches none and falls through to the general error instead of throwing.
        if (activity.getString(R.string.error_twitter_already_exists).equals(errorType)) {
            activity.twitterErrorMessage.setText(activity.getString(R.string.twitter_handle_exists));
            activity.twitterErrorMessage.setVisibility(View.VISIBLE);
            activity.twitterFieldInvalid.setVisibility(View.VISIBLE);
        } else if (activity.getString(R.string.error_twitter_doesnt_exist).equals(errorType)) {
            activity.twitterErrorMessage.setText(activity.getString(R.string.twitter_doesnt_exist));
            activity.twitterErrorMessage.setVisibility(View.VISIBLE);
            activity.twitterFieldInvalid.setVisibility(View.VISIBLE);
        } else if (activity.getString(R.string.error_email_duplicate).equals(errorType)) {
            activity.gridEmailErrorMessage.setText(activity.getString(R.string.email_duplicate));
            activity.gridEmailErrorMessage.setVisibility(View.VISIBLE);
            activity.gridEmailInvalid.setVisibility(View.VISIBLE);
        } else if (activity.getString(R.string.error_email_invalid).equals(errorType)) {
            activity.gridEmailErrorMessage.setText(activity.getString(R.string.email_invalid));
            activity.gridEmailErrorMessage.setVisibility(View.VISIBLE);
            activity.gridEmailInvalid.setVisibility(View.VISIBLE);
        } else {
            // Only this branch leaves the field-level markers untouched and reports a general
            // error.
            Utility.showErrorMessage(
                    activity.getResources().getString(R.string.my_grid_edit_profile_error),
                    activity);
        }
    }
}
