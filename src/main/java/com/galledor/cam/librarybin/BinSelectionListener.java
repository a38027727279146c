package com.galledor.cam.librarybin;

import android.app.Activity;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.gallery.selectionmenu.BinSelectionMenuListener;

import java.util.ArrayList;
import java.util.HashSet;

import com.galledor.cam.R;

/**
 * Routes selection-menu actions in the bin to the model held by the BinView's controller.
 */
final class BinSelectionListener implements BinSelectionMenuListener {
    BinSelectionListener(BinView binView, Activity activity) {
        this.binView = binView;
        this.activity = activity;
    }

    /**
     * Must be a VscoActivity, because the banner callbacks cast it to one.
     */
    final Activity activity;
    final BinView binView;

    /**
     * Method that handles what is to be done when a network error associated with bin occurs,
     * in particular we trigger an error dialog with the specified message.
     *
     * @param message the message to display in the error dialog.
     */
    @Override
    public final void onNetworkError(String message) {
        binView.binController.getModel().triggerErrorDialog(message);
    }

    /**
     * Method that handles what is to be done when the user confirms deletion of selected binImageModels,
     * in particular we delete all selected binImageModels and clear the selection.
     */
    @Override
    public final void onDeleteConfirmed() {
        // Deletion reads the current selection, so it must run before the selection is cleared.
        binView.binController.getModel().deleteSelectedBinImages(activity);
        binView.binController.getModel().clearSelected();
    }

    /**
     * Method that handles what is to be done when the selection menu is closed,
     * in particular we clear the selected list of images.
     */
    @Override
    public final void onMenuClose() {
        binView.binController.getModel().clearSelected();
    }

    /**
     * Method that handles what is to be done when the selection menu triggers publication of
     * images to a collection, in particular we show the publish collections banner prompt.
     */
    @Override
    public final void onPublishToCollectionPressed() {
        ((VscoActivity) activity).showPublishToCollectionBanner();
        binView.binController.getModel().notifyDataSetChanged();
    }

    /**
     * Handles how to restore failed deleted images via re-adding them to the bin.
     *
     * @param failedDelete list of images that failed to delete, that we need to re-add so that the
     *                     user knows which images failed to be deleted.
     */
    @Override
    public final void reAddFailedDeletions(HashSet<BinImageModel> failedDelete) {
        // Copies the set into a list for addBinImages. HashSet order is unspecified, so re-added
        // images may come back in any order.
        binView.binController.getModel()
                .addBinImages(new ArrayList<>(failedDelete), activity);
    }

    /**
     * If something went wrong with the publication, then we need to unmark the images
     * displayed in the grid that failed to publish and show the failed to publish banner.
     *
     * @param failedPublish the images we failed to publish to the collection
     */
    @Override
    public final void unmarkFailedPublications(HashSet<BinImageModel> failedPublish) {
        // The model is updated first, then the error banner is shown.
        binView.binController.getModel().unmarkFailedPublications(failedPublish);
        ((VscoActivity) activity).showErrorBanner(activity.getString(R.string.bin_unable_to_publish_to_collection));
    }

    /**
     * Unmarks the publication ids of the given images when any ids were returned, and shows the
     * failed to publish banner when there are at least as many ids as images.
     *
     * @param images    the images sent; those whose ids failed are unmarked
     * @param failedIds the returned ids of the images that failed to publish.
     */
    @Override
    public final void onPublishToCollectionSuccess(HashSet<BinImageModel> images,
            HashSet<String> failedIds) {
        // No model call is made when no publication ids came back.
        if (failedIds.size() > 0) {
            binView.binController.getModel()
                    .unmarkFailedPublicationsIds(images, failedIds);
        }

        if (failedIds.size() >= images.size()) {
            ((VscoActivity) activity).showErrorBanner(activity.getString(R.string.bin_unable_to_publish_to_collection));
        }
    }

    /**
     * Copying a link ends selection mode: the menu is hidden and the selection is cleared.
     */
    @Override
    public final void onURLCopied() {
        binView.selectionMenu.hide();
        binView.binController.getModel().clearSelected();
    }
}
