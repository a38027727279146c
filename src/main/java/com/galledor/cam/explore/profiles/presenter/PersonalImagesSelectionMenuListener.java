/*
 * Carries out the actions of the personal profile's image selection menu through the shared
 * UserProfileImagesPresenter, reading the selection from its model, the Context from its view, and
 * hiding its menu view. Delete starts one network delete per selected photo and reports each
 * result to the given delete listener. It then removes the selected items from the list and hides
 * the menu. Edit opens GridEditImageActivity with the first selected photo, and hide closes the
 * menu and clears the selection.
 */
package com.galledor.cam.explore.profiles.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.galledor.cam.grid.GridEditImageActivity;
import com.galledor.cam.utility.DeleteImageNetworkController;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

/**
 * Handle clicks for user images
 */
final class PersonalImagesSelectionMenuListener implements PersonalProfileSelectionMenuPresenter {
    /**
     * Shared presenter whose model holds the selection and whose view supplies the Context used
     * below.
     */
    final UserProfileImagesPresenter presenter;
    /**
     * Receives the outcome of every delete request started by onDeletePressed.
     */
    final DeleteImageNetworkController.DeleteImageInterface deleteListener;

    PersonalImagesSelectionMenuListener(UserProfileImagesPresenter presenter,
                                         DeleteImageNetworkController.DeleteImageInterface deleteListener) {
        this.presenter = presenter;
        this.deleteListener = deleteListener;
    }

    /**
     * Delete list of selected images
     */
    @Override
    public final void onDeletePressed() {

        //delete the images from the server
        for (FeedModel feedModel : presenter.model.getSelectedPersonalPhotos()) {
            // Each selected image gets its own request, and the list and menu are updated right
            // after the loop without waiting for any result.
            DeleteImageNetworkController.deleteImage(presenter.view.getContext(), feedModel.getImageId(), deleteListener);
        }

        //delete the images from the list
        presenter.removeSelectedItemsFromRecyclerView();

        //close the menu view
        presenter.selectionMenuView.hide();
    }

    /**
     * Edit the first selected image
     */
    @Override
    public final void onEditPressed() {
        // The view's Context must be an Activity, both for this cast and for starting the editor.
        final Activity activity = (Activity) presenter.view.getContext();
        final Intent intent = new Intent(activity, GridEditImageActivity.class);
        // Assumes at least one photo is selected, and the selected model must be Parcelable to
        // travel in the Intent.
        intent.putExtra("USER_IMAGE_MODEL_BUNDLE_KEY", (Parcelable) presenter.model.getSelectedPersonalPhotos().get(0));
        activity.startActivity(intent);
    }

    /**
     * Deselect all selected images
     */
    @Override
    public final void onHide() {
        // The menu is hidden first, then every item is deselected through the presenter.
        presenter.selectionMenuView.hide();
        presenter.deselectAllItems();
    }

    /**
     * Get selected image models
     */
    @Override
    public final List<FeedModel> getSelectedFeedModels() {
        return presenter.model.getSelectedPersonalPhotos();
    }
}
