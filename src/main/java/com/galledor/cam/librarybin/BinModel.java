/*
 * Holds the bin screen's state and reports changes to observers through java.util.Observable. Each
 * mutator changes data, raises one or more one-shot trigger flags, then calls forceUpdateView,
 * which notifies observers synchronously and clears those flags, so an observer can only see a
 * flag inside its update callback. Page number, filter state, scroll index and total count live in
 * the BinDetailSharedData singleton, and the image list and published sets are taken from it at
 * construction. Selection, status and flags live on this instance. Parceling saves only the bin
 * status, and the rest is read back from the singleton on restore.
 */
package com.galledor.cam.librarybin;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.grid.GridManager;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Observable model data for the bin.
 */
public class BinModel extends Observable implements Parcelable{
    private static final String tag = BinModel.class.getSimpleName();

    /**
     * One-shot flags that describe what changed since the last notification; forceUpdateView
     * clears every one of them after notifying, whereas detailViewShowing, refreshStatus,
     * navButtonVisibility and isInBinPicker are lasting state and are never reset there.
     */
    private boolean triggerImageModelsAdded;
    private boolean triggerScroll;
    private boolean replaceLayout;
    private boolean showBottomLoadingIcon;
    private boolean replaceNotAuthedText;
    private boolean triggerNavButtonVisibilityChange;
    private boolean dataSetChanged;
    boolean triggerPublishedImagesChanged;
    private boolean triggerClearImages;
    boolean triggerSelectedImagesChanged;
    private boolean triggerViewUpdate;
    private boolean triggerDetailViewTransition;
    private boolean headerRefreshAnimation;
    private boolean detailViewShowing;
    private boolean refreshStatus;
    private boolean triggerErrorDialog;
    private boolean triggerShowSelectionMenu;
    private boolean triggerHideSelectionMenu;
    private boolean navButtonVisibility;
    private boolean isInBinPicker;
    /**
     * Size of imageModels just before the latest addBinImages call, used as the start index of the
     * newest page; it stays 0 until the first add, so the whole list counts as newest.
     */
    private int imageCountBeforeAdd;

    private List<BinImageModel> imageModels;
    private BinStatus binStatus;
    private BinNotAuthedStatus binNotAuthedStatus;
    /**
     * Atomic so that compareAndSetLoading lets only one caller move loading from false to true at
     * a time.
     */
    private AtomicBoolean loading;
    HashSet<BinImageModel> publishedImages;
    HashSet<BinImageModel> notPublishedImages;
    /**
     * Selected images for the selection menu; clearSelected empties it and deleteSelectedBinImages
     * passes this set itself to deleteBinImages.
     */
    HashSet<BinImageModel> selectedImages = new HashSet<>();
    /**
     * Screen geometry of the tapped image, read by BinView as left, top, width and height from
     * indices 0 to 3, so it must hold at least four values before the detail view is shown.
     */
    private int[] imageAnimationInfo;
    /**
     * Images removed by the last delete, kept only for the next notification: forceUpdateView
     * clears the set right after observers run.
     */
    private HashSet<BinImageModel> imagesToDeleteAnimate = new HashSet<>();
    /**
     * Cleared to an empty string after each notification, so it only carries a value while a
     * triggered error dialog is being delivered.
     */
    private String errorMessage = "";

    /**
     * Creator used by Android to restore this model from a Parcel.
     */
    public static final Creator<BinModel> CREATOR = new BinModelCreator();

    public BinModel(String filterState) {
        loading = new AtomicBoolean(false);
        navButtonVisibility = true;
        publishedImages = BinDetailSharedData.getInstance().getPublishedImages();
        notPublishedImages = BinDetailSharedData.getInstance().getNotPublishedImages();
        imageModels = BinDetailSharedData.getInstance().getImageModels();
        // The initial status only distinguishes empty and non-empty; network and login checks come
        // later through getBinStatus(Context).
        binStatus = imageModels.isEmpty() ? BinStatus.EMPTY_BIN : BinStatus.BIN_IMAGES;

        // Pages are counted from 1, so an unset page of 0 is moved to 1 while a page already in
        // progress is kept.
        if (BinDetailSharedData.getInstance().getPage() == 0) {
            BinDetailSharedData.getInstance().setPage(1);
        }
        // The filter is written straight to the shared data without raising dataSetChanged, unlike
        // setFilterState.
        BinDetailSharedData.getInstance().setFilterState(filterState);
    }

    public int getPage() {
        return BinDetailSharedData.getInstance().getPage();
    }

    public void incrementPage() {
        BinDetailSharedData.getInstance().incrementPage();
    }

    /**
     * Starts paging over from page 1; clearBinImages and triggerHideSelectionMenu each notify
     * observers, so the view first clears its images and then hides the menu.
     */
    public void resetPage() {
        BinDetailSharedData.getInstance().setPage(1);
        clearBinImages();
        triggerHideSelectionMenu();
    }

    public boolean getIsInBinPicker() {
        return isInBinPicker;
    }

    public void setIsInBinPicker(boolean isInBinPicker) {
        this.isInBinPicker = isInBinPicker;
    }

    /**
     * Empties the image list and both published sets before clearing the selection, so the
     * notification from clearSelected already sees an empty bin.
     */
    public void clearBinImages() {
        imageModels.clear();
        publishedImages.clear();
        notPublishedImages.clear();
        clearSelected();
        // Raised after clearSelected has notified and reset its own flags, so this notification
        // carries only the clear request.
        triggerClearImages = true;
        forceUpdateView();
    }

    /**
     * Runs the main constructor with the filter state stored in the shared data, then replaces the
     * bin status with the one saved in writeToParcel.
     */
    public BinModel(Parcel parcel) {
        this(BinDetailSharedData.getInstance().getFilterState());
        final int binIndex = parcel.readInt();
        // The Parcel holds the enum ordinal, so the order of BinStatus constants must stay the
        // same between writing and reading.
        binStatus = BinStatus.values()[binIndex];
    }

    /**
     * Executes an atomic compare and set on the loading boolean, which also changes the ui appropriately.
     * @param expect what the boolean value is currently expected to be
     * @param newValue what the boolean value should be atomically set to if it is currently as expected
     * @return whether the value was set, which is false if expect was wrong
     */
    public boolean compareAndSetLoading(boolean expect, boolean newValue) {
        // Only a successful swap can show or hide the bottom loading icon; a failed compare leaves
        // the view untouched.
        boolean value = loading.compareAndSet(expect, newValue);
        // The view is notified only on page 1. For example, on page 1 compareAndSetLoading(false,
        // true) succeeds, the view sees loading true and starts the icon; a later
        // compareAndSetLoading(true, false) on page 1 makes it stop and hide the icon. On page 2
        // or later neither call notifies.
        if (getPage() < 2 && value) {
            this.showBottomLoadingIcon = true;
            forceUpdateView();
        }
        return value;
    }

    public void setTotalMediaCount(int totalMediaCount) {
        BinDetailSharedData.getInstance().setTotalMediaCount(totalMediaCount);
    }

    public int getTotalMediaCount() {
        return BinDetailSharedData.getInstance().getTotalMediaCount();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the status ordinal is written; the Parcel constructor reads exactly this one int
        // back.
        parcel.writeInt(binStatus.ordinal());
    }

    public int getScrollIndex() {
        return BinDetailSharedData.getInstance().getScrollIndex();
    }

    /**
     * Stores the index in the shared data and raises triggerScroll so the view scrolls to it in
     * the same notification.
     */
    public void setScrollIndex(int index) {
        BinDetailSharedData.getInstance().setScrollIndex(index);
        triggerScroll = true;
        forceUpdateView();
    }

    public List<BinImageModel> getImageModels() {
        return imageModels;
    }

    /**
     * Returns the bin images of the current filter. For the all images filter
     * it returns the result of {@link #getImageModels()}, otherwise, it returns the result of
     * either {@link #getPublishedImages()} or {@link #getNotPublishedImages()} as determined by the
     * current filter state in {@link BinDetailSharedData}.
     */
    public List<BinImageModel> getBinImageModelsOfCurrentFilter() {
        String filterState = BinDetailSharedData.getInstance().getFilterState();
        List<BinImageModel> models;
        // The all-images filter returns the live list; the other two filters return fresh
        // ArrayList copies of the sets, so changing those copies does not touch the model.
        if ("bin_all_saved_images".equals(filterState)) {
            models = getImageModels();
        } else if ("bin_published".equals(filterState)) {
            models = new ArrayList<>(getPublishedImages());
        } else {
            // Any filter string other than the two named ones shows the not-published images.
            models = new ArrayList<>(getNotPublishedImages());
        }
        return models;
    }

    /**
     * Get the most recently added image models from the backend call
     * @return list of {@link BinImageModel}
     */
    public List<BinImageModel> getLatestImageModels() {
        // subList is a view backed by imageModels, not a copy. For example, with 20 images before
        // an add of 10, it covers indices 20 to 29. It is only valid until imageModels is changed
        // structurally again.
        List<BinImageModel> models = imageModels.subList(imageCountBeforeAdd, imageModels.size());
        String filterState = BinDetailSharedData.getInstance().getFilterState();
        // Filtering is skipped in the bin picker, where every new image is shown whatever the
        // filter.
        if (!"bin_all_saved_images".equals(filterState) && !isInBinPicker) {
            final boolean filterValue = "bin_published".equals(filterState);
            List<BinImageModel> newModels = new ArrayList<>();
            for (BinImageModel model : models) {
                // filterValue is true for the published filter, so a model is kept when its
                // published state matches the selected filter.
                if (model.getPublished() == filterValue) {
                    newModels.add(model);
                }
            }
            models = newModels;
        }
        return models;
    }

    public boolean isDetailViewShowing() {
        return detailViewShowing;
    }

    /**
     * Marks whether the detail view is showing and hides the nav button while it is.
     */
    public void setDetailViewShowing(boolean value) {
        // The transition flag goes out in its own notification before setNavButtonVisibility sends
        // a second one for the nav button.
        detailViewShowing = value;
        triggerDetailViewTransition = true;
        forceUpdateView();
        setNavButtonVisibility(!value);
    }

    public void addBinImages(List<BinImageModel> binImageModels, Context context) {
        // Must be recorded before addAll so that getLatestImageModels can find where the new page
        // starts.
        imageCountBeforeAdd = imageModels.size();
        imageModels.addAll(binImageModels);
        triggerImageModelsAdded = true;
        // If the status changes, updateBinStatus notifies first and delivers
        // triggerImageModelsAdded together with replaceLayout, and the final forceUpdateView then
        // has no added flag; if the status is unchanged, only the final call delivers it. Either
        // way the view adds the page once.
        updateBinStatus(getBinStatus(context));
        forceUpdateView();
    }

    public void deleteBinImages(HashSet<BinImageModel> binImages, Context context) {
        // The images are removed from the list and from both published sets, so every filter stops
        // showing them.
        imageModels.removeAll(binImages);
        publishedImages.removeAll(binImages);
        notPublishedImages.removeAll(binImages);
        // Copies the deleted images into the animation set; the notification from
        // triggerHideSelectionMenu delivers them to the view and then clears the set.
        imagesToDeleteAnimate.addAll(binImages);
        triggerHideSelectionMenu();
        updateBinStatus(getBinStatus(context));
        forceUpdateView();
    }

    /**
     * The selection set itself is passed in and is not emptied here; deleted images stay selected
     * until clearSelected runs.
     */
    public void deleteSelectedBinImages(Context context) {
        deleteBinImages(selectedImages, context);
    }

    public void setImageAnimationInfo(int[] arr) {
        imageAnimationInfo = arr;
    }

    public int[] getImageAnimationInfo() {
        return imageAnimationInfo;
    }

    /**
     * Records a set of {@link BinImageModel}s which will be animated out of existence when
     * the recycler view is updated as the result of a bin delete operation.
     * Sometimes there will be nothing in this set since it will have already been spent.
     * @return set of images to be animated
     */
    public HashSet<BinImageModel> getImagesToDeleteAnimate() {
        return imagesToDeleteAnimate;
    }

    /**
     * Getter for the set of selected images
     */
    public HashSet<BinImageModel> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Getter for the set of published images
     */
    public HashSet<BinImageModel> getPublishedImages() {
        return this.publishedImages;
    }

    /**
     * Getter for the set of images not published
     */
    public HashSet<BinImageModel> getNotPublishedImages() {
        return this.notPublishedImages;
    }

    public boolean shouldShowHeaderRefreshAnimation() {
        return headerRefreshAnimation;
    }

    public boolean getRefreshStatus() {
        return refreshStatus;
    }

    /**
     * Raises headerRefreshAnimation so the view starts the header spinner when value is true and
     * stops it when value is false.
     */
    public void setRefreshStatus(boolean value) {
        refreshStatus = value;
        headerRefreshAnimation = true;
        forceUpdateView();
    }

    public BinStatus getBinStatus() {
        return binStatus;
    }

    public boolean getReplaceLayout() {
        return replaceLayout;
    }

    public boolean getTriggerImageModelsAdded() {
        return triggerImageModelsAdded;
    }

    public AtomicBoolean getLoading() {
        return loading;
    }

    public boolean shouldShowBottomLoadingIcon() {
        return showBottomLoadingIcon;
    }

    public void updatedNotAuthedStatus(BinNotAuthedStatus status) {
        // An unchanged status raises no flag and sends no notification.
        if (binNotAuthedStatus != status) {
            binNotAuthedStatus = status;
            replaceNotAuthedText = true;
            forceUpdateView();
        }
    }

    public boolean getReplaceNotAuthedText() {
        return replaceNotAuthedText;
    }

    public BinNotAuthedStatus getBinNotAuthedStatus() {
        return binNotAuthedStatus;
    }

    public void updateBinStatus(BinStatus status) {
        // replaceLayout is raised only on a real change. For example, a move from BIN_IMAGES to
        // EMPTY_BIN switches the layout, while a repeated EMPTY_BIN does nothing.
        if (binStatus != status) {
            binStatus = status;
            replaceLayout = true;
            forceUpdateView();
        }
    }

    public void clearSelected() {
        selectedImages.clear();
        triggerSelectedImagesChanged = true;
        // navButtonVisibility is set without triggerNavButtonVisibilityChange, so the view does
        // not act on the nav button from this notification.
        navButtonVisibility = true;
        forceUpdateView();
    }

    public void unmarkFailedPublicationsIds(HashSet<BinImageModel> models, HashSet<String> ids) {
        for (BinImageModel model : models) {
            // Only models whose image id is in ids move from published to not published; the
            // others in models are left as they are.
            if (ids.contains(model.getImageId())) {
                publishedImages.remove(model);
                notPublishedImages.add(model);
            }
        }
        // dataSetChanged makes the view rebuild its adapter from the current filter, so a moved
        // image leaves or enters the shown list.
        dataSetChanged = true;
        forceUpdateView();
    }

    /**
     * Moves all the image models from the published images list to the non published
     */
    public void unmarkFailedPublications(HashSet<BinImageModel> models) {
        // Unlike unmarkFailedPublicationsIds, every given model is moved, whatever its id.
        publishedImages.removeAll(models);
        notPublishedImages.addAll(models);
        dataSetChanged = true;
        forceUpdateView();
    }

    public void triggerErrorDialog(String errorMessage) {
        this.triggerErrorDialog = true;
        // The message is cleared right after this notification, so observers must read it inside
        // update.
        this.errorMessage = errorMessage;
        forceUpdateView();
    }

    public boolean isTriggerErrorDialog() {
        return triggerErrorDialog;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isTriggerShowSelectionMenu() {
        return triggerShowSelectionMenu;
    }

    public void triggerShowSelectionMenu() {
        triggerShowSelectionMenu = true;
        forceUpdateView();
    }

    public boolean isTriggerHideSelectionMenu() {
        return triggerHideSelectionMenu;
    }

    public void triggerHideSelectionMenu() {
        triggerHideSelectionMenu = true;
        forceUpdateView();
    }

    public void setFilterState(String filterState) {
        // A filter equal to the current one sends no notification. filterState must not be null,
        // because equals is called on it.
        if (!filterState.equals(BinDetailSharedData.getInstance().getFilterState())) {
            BinDetailSharedData.getInstance().setFilterState(filterState);
            dataSetChanged = true;
            forceUpdateView();
        }
    }

    /**
     * Notifies the observers, then resets all one-shot trigger flags so that each change
     * is delivered only once.
     */
    public void forceUpdateView() {
        // setChanged is needed because Observable.notifyObservers does nothing unless the changed
        // flag is set; the observers' update methods run synchronously before the flags below are
        // reset.
        setChanged();
        notifyObservers();
        dataSetChanged = false;
        triggerImageModelsAdded = false;
        triggerSelectedImagesChanged = false;
        triggerPublishedImagesChanged = false;
        triggerScroll = false;
        triggerDetailViewTransition = false;
        replaceLayout = false;
        triggerClearImages = false;
        triggerViewUpdate = false;
        showBottomLoadingIcon = false;
        replaceNotAuthedText = false;
        triggerNavButtonVisibilityChange = false;
        triggerErrorDialog = false;
        triggerShowSelectionMenu = false;
        triggerHideSelectionMenu = false;
        headerRefreshAnimation = false;

        // Clearing the message and the delete set here keeps a later, unrelated notification from
        // showing the dialog again or replaying the delete animation.
        errorMessage = "";
        imagesToDeleteAnimate.clear();
    }

    public boolean isDetailViewTransitionTriggered() {
        return triggerDetailViewTransition;
    }

    public boolean getTriggerClearImages() {
        return triggerClearImages;
    }

    public boolean isTriggerSelectedImagesChanged() {
        return triggerSelectedImagesChanged;
    }

    public boolean isTriggerPublishedImagesChanged() {
        return triggerPublishedImagesChanged;
    }

    /**
     * Raises both flags so that the view rebuilds the adapter and also refreshes the published
     * markers in one notification.
     */
    public void notifyDataSetChanged() {
        dataSetChanged = true;
        triggerPublishedImagesChanged = true;
        forceUpdateView();
    }

    public boolean getDataSetChanged() {
        return dataSetChanged;
    }

    public boolean getTriggerScroll() {
        return triggerScroll;
    }

    /**
     * Finds out what the state of the bin should be
     */
    public BinStatus getBinStatus(Context context) {
        // The checks run in order, so the network wins: a device that is both offline and logged
        // out gets NO_INTERNET.
        if (!Utility.isNetworkAvailable(context)) {
            return BinStatus.NO_INTERNET;
        } else if (GridManager.getGridStatus((context)) != GridManager.GridStatus.LOGGED_IN) {
            return BinStatus.LOGGED_OUT;
        } else {
            // Reached only when online and logged in; the result then depends on whether any image
            // is loaded.
            return imageModels.isEmpty() ? BinStatus.EMPTY_BIN : BinStatus.BIN_IMAGES;
        }
    }

    /**
     * Maps the user's grid status to the status shown while not authed
     */
    public BinNotAuthedStatus getUserState(Context context) {
        final BinNotAuthedStatus binNotAuthedStatus;

        GridManager.GridStatus gridStatus = GridManager.getGridStatus((context));

        // UNVERIFIED and NO_USER have their own statuses; every other grid status, including
        // LOGGED_IN, falls to NO_GRID.
        switch (gridStatus) {
            case UNVERIFIED:
                binNotAuthedStatus = BinNotAuthedStatus.UNVERIFIED;
                break;

            case NO_USER:
                binNotAuthedStatus = BinNotAuthedStatus.SIGNED_OUT;
                break;

            default:
                binNotAuthedStatus = BinNotAuthedStatus.NO_GRID;
                break;
        }
        return binNotAuthedStatus;
    }

    /**
     * Replaces the contents of the existing list in place and sends no notification, so observers
     * only see it on the next notification.
     */
    public void setImageModels(List<BinImageModel> imageModels) {
        this.imageModels.clear();
        this.imageModels.addAll(imageModels);
    }

    public void setPage(int page) {
        BinDetailSharedData.getInstance().setPage(page);
    }

    /**
     * Always notifies, even if the value is unchanged; the view acts only when the value is true.
     */
    public void setNavButtonVisibility(boolean value) {
        navButtonVisibility = value;
        triggerNavButtonVisibilityChange = true;
        forceUpdateView();
    }

    public boolean getNavButtonVisibility() {
        return navButtonVisibility;
    }

    public boolean getTriggerNavButtonVisibilityChange() {
        return triggerNavButtonVisibilityChange;
    }

    /**
     * Trigger various ui pieces when restoring the screen
     */
    public void restoreSavedInstanceState() {
        // Makes the view add getLatestImageModels and refresh the published markers; on a model
        // that has not added anything yet imageCountBeforeAdd is 0, so the whole list is added.
        triggerImageModelsAdded = true;
        triggerPublishedImagesChanged = true;
        forceUpdateView();
    }

    /**
     * The bin's state
     */
    public enum BinStatus {
        /**
         * The ordinals of these constants are the parcel format written by writeToParcel, so
         * reordering them changes what a restored model reads.
         */
        LOGGED_OUT,
        NO_INTERNET,
        EMPTY_BIN,
        BIN_IMAGES
    }

    /**
     * Chooses the explanation text BinView shows when the user cannot see the bin.
     */
    public enum BinNotAuthedStatus {
        SIGNED_OUT,
        NO_GRID,
        UNVERIFIED
    }
}
