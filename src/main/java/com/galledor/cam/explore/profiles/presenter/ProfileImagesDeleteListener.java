/*
 * Receives the result of an image delete request: success does nothing, and an error shows the
 * returned message over the profile's Activity.
 */
package com.galledor.cam.explore.profiles.presenter;

import android.app.Activity;

import com.galledor.cam.utility.DeleteImageNetworkController;
import com.galledor.cam.utility.Utility;

/**
 * handle the success or failure of delete network request
 */
final class ProfileImagesDeleteListener implements DeleteImageNetworkController.DeleteImageInterface {
    final UserProfileImagesPresenter presenter;

    ProfileImagesDeleteListener(UserProfileImagesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Empty because onDeletePressed in the selection listener has already removed the items from
     * the list before any result arrives.
     */
    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onError(String s) {
        // Requires the view's Context to be an Activity.
        Utility.showErrorMessage(s, (Activity) presenter.view.getContext());
    }
}
