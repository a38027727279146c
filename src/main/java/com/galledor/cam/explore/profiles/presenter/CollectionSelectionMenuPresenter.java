/*
 * Backs the selection menu of a collection grid. Delete gathers the image ids of the selected
 * photos and sends them to the collections API in one request. It then removes those photos from
 * the local list and hides the menu. Hide clears the selection. The success and error callbacks
 * come from the caller and are handed straight to the API call.
 */
package com.galledor.cam.explore.profiles.presenter;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.VscoSecure;

import java.util.HashSet;
import java.util.List;

final class CollectionSelectionMenuPresenter implements PersonalProfileSelectionMenuPresenter {
    final UserProfileCollectionPresenter presenter;
    final VsnSuccess success;
    final VsnError error;

    CollectionSelectionMenuPresenter(UserProfileCollectionPresenter presenter, VsnSuccess success, VsnError error) {
        this.presenter = presenter;
        this.success = success;
        this.error = error;
    }

    @Override
    public final void onDeletePressed() {
        // A set drops duplicates, so two selected models that share an image id produce one id in
        // the request.
        HashSet<String> mediaIdsToRemove = new HashSet<>();
        for (FeedModel model : presenter.model.getSelectedCollectionPhotos()) {
            mediaIdsToRemove.add(model.getImageId());
        }
        presenter.collectionsApi.deleteMediasFromCollection(
                VscoSecure.getAuthToken(presenter.view.getContext()),
                AccountSettings.getCollectionId(presenter.view.getContext()),
                mediaIdsToRemove,
                AccountSettings.getSiteId(presenter.view.getContext()),
                success,
                error);
        // The ids must be gathered before this call, because it removes the selected models from
        // the list. The local removal happens as soon as the request is issued, not in the success
        // callback.
        presenter.removeSelectedItemsFromRecyclerView();
        presenter.selectionMenuView.hide();
    }

    @Override
    public final void onEditPressed() {
        // intentionally blank
    }

    @Override
    public final void onHide() {
        // The menu is hidden first. deselectAllItems then clears the selection flags and redraws
        // the grid.
        presenter.selectionMenuView.hide();
        presenter.deselectAllItems();
    }

    @Override
    public final List<FeedModel> getSelectedFeedModels() {
        return presenter.model.getSelectedCollectionPhotos();
    }
}
