/*
 * Saves a collection item's image to the user's bin on tap. For a logged-in user the saved banner
 * is shown at once, before the add request is sent with the image id, so it appears whatever the
 * request's outcome. Anyone else is shown the sign-in onboarding instead.
 */
package com.galledor.cam.grid.home.collection;

import android.view.View;

import com.galledor.cam.grid.GridManager;
import com.galledor.cam.onboarding.SignInOnboardingViewUtility;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.CollectionsNetworkController;

final class SaveToBinClickListener implements View.OnClickListener {

    final CollectionItemViewHolder holder;

    SaveToBinClickListener(CollectionItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        if (GridManager.getGridStatus(v.getContext()) == GridManager.GridStatus.LOGGED_IN) {
            // Assumes the view's context is the side-panel activity; any other context fails the
            // cast.
            VscoSidePanelActivity activity = (VscoSidePanelActivity) v.getContext();
            activity.showSavedToLibraryBanner();

            CollectionsNetworkController.addMediaToBin(
                    holder.imageMeta.getImageId(),
                    v.getContext(),
                    new SaveToBinCompleteListener(this));
        } else {
            SignInOnboardingViewUtility.show((VscoSidePanelActivity) v.getContext());
        }
    }
}
