package com.galledor.cam.librarybin;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;

import com.galledor.logging.C;
import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Drives the Bin screen: loads pages of collection media into BinModel and handles selection,
 * scrolling, refresh and the detail view.
 */
public class BinController {

    private static final String logTag = BinController.class.getSimpleName();
    public static final int COLLECTIONS_BIN_PARAM_DEFAULT_SIZE = 30;

    private final Bundle savedState;
    BinModel model;
    private boolean doubleClickEnabled = true;
    private final CollectionsApi collectionsApi = new CollectionsApi(new RestAdapterCache());

    public BinController(Bundle savedInstanceState, Context context) {
        savedState = savedInstanceState;
        // The model is restored from the bundle under BinModel's simple class name. If that entry
        // is missing, a new model is built from the stored filter state.
        if (savedState != null) {
            C.i(logTag, "Restoring saved instance state for BinModel.");
            model = savedInstanceState.getParcelable(BinModel.class.getSimpleName());
        }
        if (model == null) {
            C.i(logTag, "Creating new state for BinModel.");
            model = new BinModel(SettingsProcessor.getBinFilterState(context));
        }
    }

    /**
     * Only a model built from saved state gets restoreSavedInstanceState().
     */
    public void restoreStateAndPresent() {
        if (savedState != null) {
            model.restoreSavedInstanceState();
        }
    }

    public void onResume(Context context) {
        // Update scroll index
        setScrollIndex(BinDetailSharedData.getInstance().getScrollIndex());
        /**
         * Do checks in Bin on resume to decide whether a refresh of Bin is needed or not.
         * 1. If preference setting, binNeedsRefresh, is true, then we want to reload medias.
         * 2. If we didn't have BinImageModels yet, then do another pull from server.
         */
        final BinModel.BinStatus binStatus = model.getBinStatus(context);
        // When logged out or offline, only the not-authed status is updated, and no request is
        // made.
        final boolean isLoggedOutOrHasNoInternet = binStatus == BinModel.BinStatus.LOGGED_OUT || binStatus == BinModel.BinStatus.NO_INTERNET;
        if (isLoggedOutOrHasNoInternet) {
            // If user has logged out or doesn't have internet, we can proceed with calling updatedNotAuthedStatus()
            final BinModel.BinNotAuthedStatus userState = model.getUserState(context);
            model.updatedNotAuthedStatus(userState);
            model.updateBinStatus(binStatus);
        } else {
            // A refresh starts from the first page. Without one, observers are simply notified
            // again.
            final boolean refreshNeeded = SettingsProcessor.getBinNeedsRefresh(context) ||
                    binStatus == BinModel.BinStatus.EMPTY_BIN;
            if (refreshNeeded) {
                model.updateBinStatus(BinModel.BinStatus.BIN_IMAGES);
                model.resetPage();
                loadBinMedias(context);
            } else {
                model.notifyDataSetChanged();
            }
        }
    }

    public void onResumingFromBannerIntent() {
        scrollToTop();
        if (model.isDetailViewShowing()) {
            model.setDetailViewShowing(false);
            model.setScrollIndex(BinDetailSharedData.getInstance().getScrollIndex());
        }
    }

    public void scrollToTop() {
        if (!model.getImageModels().isEmpty()) {
            model.setScrollIndex(0);
        }
    }

    public void updateBinFilter(String filter) {
        model.setFilterState(filter);
        model.clearSelected();
    }

    public void loadBinMedias(Context context) {
        fetchBinMedias(context, false);
    }

    private void fetchBinMedias(Context context, boolean isRefreshingGrid) {
        // Only one request can be in flight. A call made while loading does nothing, and the
        // callbacks clear the flag on success or failure.
        if (model.compareAndSetLoading(false, true)) {
            // The flag is cleared when the request is issued, and a failed request does not set it
            // back.
            SettingsProcessor.setBinNeedsRefresh(context, false);
            C.i(logTag, "Pulling new Bin medias.");
            final String authToken = VscoSecure.getAuthToken(context.getApplicationContext());
            // Get the next page of collections bin media with a default page size param of 30
            collectionsApi.getCollectionsBinList(
                    authToken,
                    model.getPage(),
                    COLLECTIONS_BIN_PARAM_DEFAULT_SIZE,
                    new MediaListLoadedCallback(this, isRefreshingGrid, context.getApplicationContext()),
                    new MediaListErrorCallback(this, isRefreshingGrid));
        }
    }

    // Handles a loaded page of Bin medias, splitting them into published and not published images
    void onBinMediasLoaded(List<BinImageModel> binImageModels, int totalMediaCount, boolean isRefreshingGrid,
                           Context context) {
        model.compareAndSetLoading(true, false);
        if (!binImageModels.isEmpty()) {
            List<BinImageModel> publishedImages = new ArrayList<>();
            List<BinImageModel> notPublishedImages = new ArrayList<>();
            for (BinImageModel binImageModel : binImageModels) {
                if (binImageModel.getPublished()) {
                    publishedImages.add(binImageModel);
                } else {
                    notPublishedImages.add(binImageModel);
                }
            }
            addPublishedImages(publishedImages);
            addNotPublishedImages(notPublishedImages);
            // The page advances only when items came back. An empty page leaves it unchanged and
            // marks the bin empty only if nothing has loaded at all.
            model.incrementPage();
            model.addBinImages(binImageModels, context);
        } else if (model.getImageModels().isEmpty()) {
            model.updateBinStatus(BinModel.BinStatus.EMPTY_BIN);
        }
        if (isRefreshingGrid) {
            model.setRefreshStatus(false);
        }
        // The total is updated even for an empty page, since shouldLoadNextPage compares the
        // loaded count against it.
        model.setTotalMediaCount(totalMediaCount);
    }

    void onBinMediasLoadFailed(boolean isRefreshingGrid) {
        model.compareAndSetLoading(true, false);
        if (isRefreshingGrid) {
            model.setRefreshStatus(false);
        }
    }

    public void addPublishedImages(List<BinImageModel> publishedImages) {
        model.publishedImages.addAll(publishedImages);
        model.triggerPublishedImagesChanged = true;
        model.forceUpdateView();
    }

    public void markSelectedImagesAsPublished() {
        // Passes a snapshot of the selection. The selection is not cleared, and setPublished is
        // not called.
        addPublishedImages(new ArrayList<>(model.getSelectedImages()));
    }

    public void addNotPublishedImages(List<BinImageModel> notPublishedImages) {
        model.notPublishedImages.addAll(notPublishedImages);
    }

    public void onRecyclerViewScrolled(Context context,
                                       StaggeredGridLayoutManager layoutManager,
                                       SpeedOnScrollListener speedOnScrollListener) {
        // Load the next page when the end of the grid is near.
        if (BinModel.BinStatus.BIN_IMAGES.equals(model.getBinStatus()) && shouldLoadNextPage(layoutManager)) {
            loadBinMedias(context);
        }

        // This is for speedscrolling
        if (speedOnScrollListener != null) {
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int[] firstVisibleItems;
            try {
                // On a NullPointerException, the first visible position is reported as 0.
                firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
            } catch (NullPointerException e) {
                firstVisibleItems = new int[]{0};
            }
            speedOnScrollListener.onScroll(null,
                    firstVisibleItems[0],
                    visibleItemCount,
                    totalItemCount);
        }
    }

    /**
     * Checks only the first span. Example: with 60 items it loads once that span's last fully
     * visible position is 50 or more, and only while fewer than the total are loaded.
     */
    private boolean shouldLoadNextPage(StaggeredGridLayoutManager layoutManager) {
        // Need this array because StaggeredGridLayoutManager.findLastCompletelyVisibleItemPositions()
        // returns an array of how many columns of the grid there are.
        int[] lastPositionToCheck = new int[layoutManager.getSpanCount()];

        try {
            layoutManager.findLastCompletelyVisibleItemPositions(lastPositionToCheck);
        } catch (NullPointerException ignored) {
            return false;
        }

        // If last visible pos is within 10 images of end of grid, load another page
        return lastPositionToCheck[0] >= (layoutManager.getItemCount() - 10) &&
                model.getImageModels().size() < model.getTotalMediaCount();
    }

    /**
     * Refresh status is set back to false by the callback of this fetch. If a load is already
     * running, it is cancelled and replaced by this fetch.
     */
    public void refresh(Context context) {
        model.setRefreshStatus(true);
        collectionsApi.unsubscribe();
        model.compareAndSetLoading(true, false);
        model.resetPage();
        fetchBinMedias(context, true);
    }

    /**
     * Membership uses BinImageModel.equals, which compares image ids, so another instance with the
     * same id counts as selected.
     */
    public void onClickBinImage(BinImageModel binImageModel) {
        // Toggle the selection of the clicked image
        if (model.selectedImages.contains(binImageModel)) {
            model.selectedImages.remove(binImageModel);
        } else {
            model.selectedImages.add(binImageModel);
        }
        model.triggerSelectedImagesChanged = true;
        model.forceUpdateView();

        // Updating view appearance based on selected images left
        if (model.getSelectedImages().isEmpty()) {
            model.triggerHideSelectionMenu();
            model.setNavButtonVisibility(true);
        } else {
            model.triggerShowSelectionMenu();
            model.setNavButtonVisibility(false);
        }
    }

    /**
     * With a selection active, a double tap toggles the image. If that empties the selection, the
     * same tap also opens the detail view.
     */
    public void onDoubleTapBinImage(final int[] imageSiteRect, final BinImageModel binImageModel) {
        if (!doubleClickEnabled) {
            return;
        }
        // Changing selections
        if (model.getSelectedImages().size() > 0) {
            onClickBinImage(binImageModel);
        }
        if (model.getSelectedImages().size() <= 0) {
            // Is -1 when the image is not in the current filter's list.
            int scrollIndex = model.getBinImageModelsOfCurrentFilter().indexOf(binImageModel);

            // Set the current position, and the image animation info
            model.setScrollIndex(scrollIndex);
            model.setImageAnimationInfo(imageSiteRect);

            // Show the detail view
            model.setDetailViewShowing(true);
        }
    }

    /**
     * Nothing shown here turns double tap back on.
     */
    public void disableDoubleClick() {
        doubleClickEnabled = false;
    }

    public void setScrollIndex(int scrollIndex) {
        model.setScrollIndex(scrollIndex);
    }

    public void addObserverToModel(Observer observer) {
        model.addObserver(observer);
    }

    public BinModel getModel() {
        return model;
    }

    /**
     * Also removes every observer. unsubscribeApi() only cancels requests.
     */
    public void onDestroy() {
        collectionsApi.unsubscribe();
        model.deleteObservers();
    }

    public void unsubscribeApi() {
        collectionsApi.unsubscribe();
    }
}
