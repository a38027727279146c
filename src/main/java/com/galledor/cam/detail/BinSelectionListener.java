/*
 * Routes selection-menu callbacks from the bin detail screen to the activity's bin presenter,
 * acting on the image at the view pager's current position. Publish results update which images
 * are marked as not published and may raise an error banner. Failed deletions are restored and the
 * pager is refreshed.
 */
package com.galledor.cam.detail;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.selectionmenu.BinSelectionMenuListener;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.utility.Utility;

import java.util.HashSet;

import com.galledor.cam.R;

final class BinSelectionListener implements BinSelectionMenuListener {
    final BinDetailActivity activity;

    BinSelectionListener(BinDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public final void onPublishToCollectionSuccess(HashSet<BinImageModel> images, HashSet<String> failedIds) {
        activity.binPresenter.setImageIdsNotPublished(images, failedIds);

        // None of the images were published
        if (failedIds.size() >= images.size()) {
            String errorTitle = activity.getString(R.string.bin_unable_to_publish_to_collection);
            activity.showErrorBanner(errorTitle);
        }
    }

    @Override
    public final void unmarkFailedPublications(HashSet<BinImageModel> failedImages) {
        activity.binPresenter.setImagesNotPublished(failedImages);
        String errorTitle = activity.getString(R.string.bin_unable_to_publish_to_collection);
        // Unlike the success callback, this path shows the error banner every time, whatever the
        // number of failed images.
        activity.showErrorBanner(errorTitle);
    }

    @Override
    public final void onNetworkError(String errorMessage) {
        Utility.showErrorMessage(errorMessage, activity);
    }

    @Override
    public final void onDeleteConfirmed() {
        activity.binPresenter.deleteImage(activity.viewPager.getCurrentItem());
    }

    @Override
    public final void onMenuClose() {
        activity.binPresenter.closeView(activity.viewPager.getCurrentItem());
    }

    @Override
    public final void onURLCopied() {
    }

    @Override
    public final void reAddFailedDeletions(HashSet<BinImageModel> failedDeletions) {
        activity.binPresenter.reAddFailedDeletion(failedDeletions);
        // Refreshes the pages so that the pager shows the restored images again.
        activity.viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onPublishToCollectionPressed() {
        activity.showPublishToCollectionBanner();
        // The publishing banner is shown in both cases, but the presenter's publish step runs only
        // when the NAVIGATION flag is off.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            activity.binPresenter.onPublishImage();
        }
    }
}
