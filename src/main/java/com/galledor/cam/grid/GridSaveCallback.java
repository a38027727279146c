package com.galledor.cam.grid;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent.Result;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * Finishes a grid save. bitmap is cleared on both outcomes, so the selected bitmap does not
 * outlive this save.
 */
final class GridSaveCallback implements GridManager.SaveDataInterface {
    final GridEditProfileActivity activity;
    final String               gridUrl;
    final ImageView            progressIcon;

    GridSaveCallback(GridEditProfileActivity activity, String gridUrl, ImageView imageView) {
        this.activity = activity;
        this.gridUrl = gridUrl;
        this.progressIcon = imageView;
    }

    @Override
    public final void onSuccess() {
        C.i(GridEditProfileActivity.TAG, "User saved their grid data.");
        // The image analytics event ends only when a grid URL was given and an event exists;
        // otherwise nothing is tracked.
        if (gridUrl != null && activity.profileImageUpdatedEvent != null) {
            // For analytics:
            // Grid change successful
            A.with(activity).track(activity.profileImageUpdatedEvent.stop(Result.SUCCESS));
        }

        GridEditProfileActivity.hideLoading(progressIcon);
        activity.bitmap = null;

        if (activity.descriptionEdited) {
            // Show the updated grid description
            activity.gridDescriptionEditText.setText(AccountSettings.getGridDescription(activity));
        }
        activity.finishProgressBarAnimation();
    }

    @Override
    public final void onFailure(String msg) {
        GridEditProfileActivity.hideLoading(progressIcon);
        Utility.showErrorMessage(
                activity.getResources().getString(R.string.my_grid_edit_profile_error), activity);
        // Clearing descriptionEdited here keeps a later successful save from rewriting the
        // description text view.
        activity.descriptionEdited = false;
        Utility.destroyProgressDialog(activity);

        if (gridUrl != null && activity.profileImageUpdatedEvent != null) {
            // For analytics:
            // Grid change failed
            String errorMessage = "Failed to save user profile data: " + msg;
            activity.profileImageUpdatedEvent.addErrorMessageProperty(errorMessage);
            A.with(activity).track(activity.profileImageUpdatedEvent.stop(Result.FAILURE));
        }

        // Reset the selected profile image.
        activity.bitmap = null;
        // Glide throws IllegalArgumentException for an activity that is already destroyed. The
        // reset is then skipped and only logged.
        try {
            // reset image
            Glide.with(activity)
                    .load(AccountSettings.getGridIconUrl(activity, GlideUtil.getThreeUpWidth(activity)))
                    .into(activity.iconImageView);
        } catch (IllegalArgumentException e) {
            C.exe(GridEditProfileActivity.TAG, "Activity was destroyed before calling Glide."
                    + e, e);
        }
    }
}
