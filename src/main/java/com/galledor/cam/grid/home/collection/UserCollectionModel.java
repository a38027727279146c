/*
 * Observable state for the personal collection screen, written by the controller's callbacks. Most
 * setters end in resetTriggers, which notifies observers and then clears every one-shot flag and
 * event value. Observers must therefore read triggers such as getTriggerReplaceLayout,
 * getScrollIndex or getImageToDelete inside their update call; read later, these return false, -1
 * or null.
 */
package com.galledor.cam.grid.home.collection;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.utility.ImageMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserCollectionModel extends Observable implements Parcelable {

    public static final Creator<UserCollectionModel> CREATOR = new UserCollectionModelCreator();
    public static final String TAG = UserCollectionModel.class.getSimpleName();
    private List<ImageMeta> imageModels = new ArrayList<>();
    private boolean refreshStatus = false;
    private boolean restoreTriggered;
    private boolean replaceLayoutTriggered;
    /**
     * Starts at 1, is incremented after each parsed response and goes back to 1 in resetPage;
     * compareAndSetLoading raises the loading icon trigger only while it is 1.
     */
    private int page = 1;
    private String gridId;
    private boolean imageModelsAdded;
    private boolean refreshStatusChanged = false;
    private boolean refreshTextChanged = false;
    /**
     * -1 means no pending scroll request.
     */
    private int scrollIndex = -1;
    private boolean scrollIndexChanged;
    private String refreshText;
    private int totalMediaCount;
    private boolean clearImageModels = false;
    /**
     * Atomic, so only one caller can flip it from false to true; a second attempt while it is set
     * fails.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private String collectionId;
    private boolean loadCollectionMedias;
    private boolean loadingIconChangeTriggered;
    private boolean loadingBinMedias;
    private boolean detailViewShowing;
    private boolean detailVisibilityChanged;
    private ImageMeta imageToDelete;
    private String errorMessage;
    /**
     * -1 until a visible range is first recorded.
     */
    private int visibleStart = -1;
    private int visibleEnd = -1;
    // Index in imageModels where the most recently added batch starts
    private int latestStart;
    private int status;


    public UserCollectionModel() {
    }

    /**
     * Reads in the same order writeToParcel writes: page, image array, latestStart, collection id.
     */
    public UserCollectionModel(Parcel in) {
        page = in.readInt();
        // Grab the parcelable array as format ImageMeta
        Parcelable[] pAry = in.readParcelableArray(ImageMeta.class.getClassLoader());
        for (Parcelable p : pAry) {
            imageModels.add((ImageMeta) p);
        }

        latestStart = in.readInt();
        collectionId = in.readString();
    }

    /**
     * Trace from the initial -1 and -1: (0, 5) leaves the start alone because 0 is not positive,
     * then 5 beats the end, so the start becomes 1 and the end 5, and getImagesViewed returns 5. A
     * later (3, 10) keeps the start at 1 and moves the end to 10, giving 10.
     */
    public void setVisibleItems(final int firstVisibleItemPosition,
                                final int lastVisibleItemPosition) {

        if (visibleStart == -1 && firstVisibleItemPosition > 0 ||
                firstVisibleItemPosition < visibleStart) {
            visibleStart = firstVisibleItemPosition;
        }
        if (lastVisibleItemPosition > 0 &&
                lastVisibleItemPosition > visibleEnd) {
            visibleStart = 1;
            visibleEnd = lastVisibleItemPosition;
        }

    }

    public int getImagesViewed() {

        return visibleStart != -1 && visibleEnd != -1 ? visibleEnd - visibleStart + 1 : 0;

    }

    public AtomicBoolean getLoading() {
        return loading;
    }

    /**
     * Returns whether the swap happened. Only a successful swap on page 1 outside a refresh sets
     * the loading icon trigger and notifies observers; other calls notify no one.
     */
    public boolean compareAndSetLoading(boolean expectedVal, boolean newVal) {
        boolean conditionMet = loading.compareAndSet(expectedVal, newVal);
        if (conditionMet && !refreshStatus && page == 1) {
            loadingIconChangeTriggered = true;
            resetTriggers();
        }
        return conditionMet;
    }

    public boolean shouldTriggerLoadingIconChange() {
        return loadingIconChangeTriggered;
    }

    /**
     * Always notifies, but sets the replace layout trigger only when the status actually changes,
     * so LOADED after LOADED reaches observers with that trigger false.
     */
    public void updateCollectionStatus(int newStatus) {
        if (status != newStatus) {
            status = newStatus;
            replaceLayoutTriggered = true;
        }
        resetTriggers();
    }

    public boolean getTriggerReplaceLayout() {
        return replaceLayoutTriggered;
    }

    public boolean getTriggerRestore() {
        return restoreTriggered;
    }

    public void triggerRestore() {
        restoreTriggered = true;
        resetTriggers();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Plain setters such as this one, setCollectionId, incrementPage and setLoadingBinMedias do
     * not notify; observers see the value at the next notification.
     */
    public void setTotalMediaCount(int totalMediaCount) {
        this.totalMediaCount = totalMediaCount;
    }

    public int getTotalMediaCount() {
        return totalMediaCount;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String id) {
        this.collectionId = id;
    }

    public void setGridId(String id) {
        gridId = id;
    }

    public String getGridId() {
        return gridId;
    }

    /**
     * Marks where this batch begins before appending: with 20 images held and 10 added,
     * latestStart is 20 and getLatestImageModels covers indices 20 to 29.
     */
    public void addImageModels(List<? extends ImageMeta> imageModels) {
        latestStart = this.imageModels.size();
        this.imageModels.addAll(imageModels);
        imageModelsAdded = true;
        resetTriggers();
    }

    public List<ImageMeta> getLatestImageModels() {
        // A live subList of imageModels, not a copy; a later structural change to imageModels
        // invalidates it, so use it right away.
        return imageModels.subList(latestStart, imageModels.size());
    }

    public boolean getRefreshStatus() {
        return refreshStatus;
    }

    public void setRefreshStatus(boolean refreshStatus) {
        this.refreshStatus = refreshStatus;
        this.refreshStatusChanged = true;
        resetTriggers();
    }

    public void setRefreshText(String refreshText) {
        this.refreshText = refreshText;
        this.refreshTextChanged = true;
        resetTriggers();
    }

    public String getRefreshText() {
        return refreshText;
    }

    public boolean getTriggerRefreshTextChanged() {
        return refreshTextChanged;
    }

    public boolean getTriggerRefreshStatusChanged() {
        return refreshStatusChanged;
    }

    public boolean getTriggerClearImageModels() {
        return clearImageModels;
    }

    public boolean getTriggerLoadCollectionMedias() {
        return loadCollectionMedias;
    }

    public List<ImageMeta> getImageModels() {
        return imageModels;
    }

    public int getPage() {
        return page;
    }

    public void incrementPage() {
        page++;
    }

    public int getScrollIndex() {
        return scrollIndex;
    }

    /**
     * Observers see the index only during this notification; resetTriggers sets it back to -1
     * right after.
     */
    public void setScrollIndex(int scrollIndex) {
        this.scrollIndex = scrollIndex;
        this.scrollIndexChanged = true;
        resetTriggers();
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        resetTriggers();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void triggerShowDeleteDialog(ImageMeta imageToDelete) {
        this.imageToDelete = imageToDelete;
        resetTriggers();
    }

    public ImageMeta getImageToDelete() {
        return imageToDelete;
    }

    /**
     * Rewinds to page 1 and empties the list but leaves latestStart, loading and status untouched;
     * observers see the clear trigger for one notification.
     */
    public void resetPage() {
        page = 1;
        imageModels.clear();
        clearImageModels = true;
        resetTriggers();
    }

    // Notifies observers, then clears all one-shot trigger flags
    private void resetTriggers() {
        // notifyObservers runs the observers synchronously, so clearing afterwards makes each
        // trigger true for exactly one round of update calls; the scroll index, image to delete
        // and error message are one-shot in the same way.
        setChanged();
        notifyObservers();
        imageModelsAdded = false;
        refreshStatusChanged = false;
        replaceLayoutTriggered = false;
        clearImageModels = false;
        refreshTextChanged = false;
        loadCollectionMedias = false;
        scrollIndexChanged = false;
        detailVisibilityChanged = false;
        loadingIconChangeTriggered = false;
        restoreTriggered = false;

        scrollIndex = -1;
        imageToDelete = null;
        errorMessage = null;
    }

    public boolean getLoadingBinMedias() {
        return loadingBinMedias;
    }

    public void setLoadingBinMedias(boolean loadingBinMedias) {
        this.loadingBinMedias = loadingBinMedias;
    }

    public boolean isDetailViewShowing() {
        return detailViewShowing;
    }

    public void setDetailViewShowing(boolean detailViewShowing) {
        this.detailViewShowing = detailViewShowing;
        this.detailVisibilityChanged = true;
        resetTriggers();
    }

    public boolean isDetailVisibilityChangeTriggered() {
        return detailVisibilityChanged;
    }

    public boolean isImageModelsAddedTriggered() {
        return imageModelsAdded;
    }

    public boolean isScrollIndexChangeTriggered() {
        return scrollIndexChanged;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only page, images, latestStart and collection id are written; every other field, including
     * status and loading, is at its default after restoring.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeParcelableArray(imageModels.toArray(new ImageMeta[imageModels.size()]), 0);
        dest.writeInt(latestStart);
        dest.writeString(collectionId);
    }
}
