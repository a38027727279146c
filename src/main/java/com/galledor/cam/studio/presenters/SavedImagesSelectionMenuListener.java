/*
 * Handles the saved-images selection menu for SavedImagesRecyclerViewPresenter. Before deleting or
 * publishing, it copies the model's selected photos into the menu, then updates the model and
 * adapter, clears the adapter's selection and redraws. When the menu closes, it shows the joystick
 * again. Publishing marks photos right away, and unmarkFailedPublications reverts that on failure.
 * Two callbacks do nothing.
 */
package com.galledor.cam.studio.presenters;

import com.galledor.cam.gallery.selectionmenu.BinSelectionMenuListener;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.studio.adapters.SavedImagesAdapter;

import java.util.HashSet;

import com.galledor.cam.R;

/** An anonymous implementation of {@link BinSelectionMenuListener}. */
final class SavedImagesSelectionMenuListener implements BinSelectionMenuListener
{
    final SavedImagesRecyclerViewPresenter presenter;

    SavedImagesSelectionMenuListener(SavedImagesRecyclerViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNetworkError(String errorMessage) {
        this.presenter.recyclerView.showErrorMessage(errorMessage);
    }

    @Override
    public final void onDeleteConfirmed() {
        // The menu receives the selected set before the model deletes it and before the adapter's
        // selection is cleared.
        final HashSet<BinImageModel> selected = this.presenter.model.getSelectedPhotos();
        this.presenter.selectionMenu.setSelectedImages(selected);
        this.presenter.model.deleteSelectedImages(selected);
        ((SavedImagesAdapter) this.presenter.adapter).clearSelected();
        ((SavedImagesAdapter) this.presenter.adapter).notifyDataSetChanged();
        this.presenter.selectionMenu.hide();
    }

    @Override
    public final void reAddFailedDeletions(HashSet<BinImageModel> photosFailedToDelete) {
        // no - op
    }

    @Override
    public final void onMenuClose() {
        ((SavedImagesAdapter) this.presenter.adapter).clearSelected();
        ((NavigationBaseActivity) this.presenter.recyclerView.getContext()).
                showJoystickWithoutAnimation();
    }

    @Override
    public final void onPublishToCollectionPressed() {
        // Same order as deletion: the menu gets the selection before the adapter's selection is
        // cleared.
        final HashSet<BinImageModel> selected = this.presenter.model.getSelectedPhotos();
        this.presenter.selectionMenu.setSelectedImages(selected);

        ((NavigationBaseActivity) this.presenter.selectionMenu.getContext())
                .showPublishToCollectionBanner();
        ((SavedImagesAdapter) this.presenter.adapter).clearSelected();

        // Photos are marked published right away; a later failure reaches
        // unmarkFailedPublications, which unmarks them and shows a message.
        for (final BinImageModel model : selected) {
            model.setPublished(true);
        }

        ((SavedImagesAdapter) this.presenter.adapter).notifyDataSetChanged();

        // Setting the check timestamp to -1 and the URL to null resets the stored
        // last-uploaded-photo record after a publish.
        AccountSettings.setLastUploadedPhotoCheckTimestamp(-1L, this.presenter.recyclerView.getContext());
        AccountSettings.setLastUploadedPhotoUrl(null, this.presenter.recyclerView.getContext());
    }

    @Override
    public final void unmarkFailedPublications(HashSet<BinImageModel> photosFailedToPublish) {
        for (final BinImageModel model : photosFailedToPublish) {
            // Reverses, for each photo the publish failed on, the setPublished(true) done in
            // onPublishToCollectionPressed.
            model.setPublished(false);
        }
        ((SavedImagesAdapter) this.presenter.adapter).notifyDataSetChanged();
        this.presenter.recyclerView.showErrorMessage(this.presenter.recyclerView.getContext().
                                                             getString(R.string.bin_unable_to_publish_to_collection));
    }

    @Override
    public final void onPublishToCollectionSuccess(HashSet<BinImageModel> images,
                                                   HashSet<String> failedIds)
    {
        // no - op
    }

    @Override
    public final void onURLCopied() {
        // Copying a URL ends the selection: the menu is hidden and the selection cleared, but no
        // redraw is requested here.
        this.presenter.selectionMenu.hide();
        ((SavedImagesAdapter) this.presenter.adapter).clearSelected();
    }
}
