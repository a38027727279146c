/*
 * Observable, parcelable state of a user grid, including the accumulated images, page counter,
 * loading and error flags, refresh percentage, scroll position and one-shot triggers. Setters call
 * notifyChanged, which notifies with no argument and then resets the three triggers. Image changes
 * notify with a list, and forceFeedUpdate notifies with true, so observers can tell the cases
 * apart by the argument. Only the user id, detail visibility, error flag, page, scroll position
 * and images survive parcelling.
 */
package com.galledor.cam.grid.user.grid;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.logging.C;
import com.galledor.cam.grid.user.models.UserImageItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class UserGridModel extends Observable implements Parcelable {

    public static final String TAG = UserGridModel.class.getSimpleName();

    private String userID;
    private final List<UserImageItemModel> imageModels = new ArrayList<>();
    private boolean loading;
    private int currentPage = 0;
    private boolean detailViewVisible;
    /**
     * Pull-to-refresh progress; the view treats values above 1 as pulled past the release point.
     */
    private float refreshPercentage = 1.0f;
    private boolean headerVisible = true;
    private boolean inError;
    private boolean optionalGridInfoToggled;
    private boolean scrollToTopTriggered;
    private boolean noContentTriggered;
    private int scrollPosition;

    public boolean shouldToggleOptionalGridInfo() {
        return optionalGridInfoToggled;
    }

    public boolean getTriggerScrollToTop() {
        return scrollToTopTriggered;
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isInError() {
        return inError;
    }

    public boolean isDetailViewVisible() {
        return detailViewVisible;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    /**
     * Only the first call, at page 0, notifies through setLoading(true), and it does so before the
     * counter moves. For example, the first call turns loading on and returns 1; later calls
     * return 2, 3 and so on without touching loading.
     */
    public int incrementAndGetPage() {
        //show loading when the first page is fetched
        if (currentPage == 0) {
            setLoading(true);
        }
        currentPage += 1;
        return currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public float getRefreshPercentage() {
        return refreshPercentage;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(final String userID) {
        this.userID = userID;
    }

    public UserGridModel(String userID) {
        this.userID = userID;
    }

    public List<UserImageItemModel> getImageModels() {
        return imageModels;
    }

    public void setDetailViewVisible(boolean isVisible) {
        this.detailViewVisible = isVisible;
        notifyChanged();
    }

    public void triggerScrollToTop() {
        scrollToTopTriggered = true;
        notifyChanged();
    }

    public void setNoContent() {
        noContentTriggered = true;
        // Sets loading directly rather than through setLoading, so observers get a single
        // notification that carries both changes.
        loading = false;
        notifyChanged();
    }

    public boolean getTriggerNoContent() {
        return noContentTriggered;
    }

    public void toggleOptionalGridInfo() {
        optionalGridInfoToggled = true;
        notifyChanged();
    }

    public void clearTriggers() {
        scrollToTopTriggered = false;
        optionalGridInfoToggled = false;
        noContentTriggered = false;
    }

    public void setHeaderVisible(boolean isVisible) {
        headerVisible = isVisible;
        notifyChanged();
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
        notifyChanged();
    }

    public void addNewImageModels(List<UserImageItemModel> models) {
        // Notifies once through setLoading, which also resets triggers, and then again with the
        // new batch, so each page produces two notifications.
        setLoading(false);
        imageModels.addAll(models);
        setChanged();
        notifyObservers(models);
    }

    public void setInError(boolean inError) {
        C.i(TAG, "in error set: " + inError);
        this.inError = inError;
        // Every error change also ends loading. fetchNextPage resets the error before calling
        // incrementAndGetPage, so loading can still be switched on for the first page.
        this.loading = false;
        notifyChanged();
    }

    public void setScrollPosition(int position) {
        this.scrollPosition = position;
        notifyChanged();
    }

    public void setRefreshPercentage(float percentage) {
        refreshPercentage = percentage;
        notifyChanged();
    }

    public void resetCurrentPage() {
        this.currentPage = 0;
        notifyChanged();
    }

    public void clearImageModels() {
        imageModels.clear();
        setChanged();
        notifyObservers(imageModels);
    }

    public void forceFeedUpdate() {
        setChanged();
        // A true argument asks observers to rebuild from the whole image list rather than append a
        // batch.
        notifyObservers(true);
    }

    private void notifyChanged() {
        setChanged();
        notifyObservers();
        // Triggers are reset only after observers have run, so each one is seen in the
        // notification that raised it.
        clearTriggers();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(userID);
        // The read constructor depends on this exact order: string, boolean array, page, scroll
        // position, image array.
        dest.writeBooleanArray(new boolean[]{detailViewVisible, inError});
        dest.writeInt(currentPage);
        dest.writeInt(scrollPosition);
        dest.writeParcelableArray(imageModels.toArray(new UserImageItemModel[imageModels.size()]), 0);
    }

    public static Parcelable.Creator<UserGridModel> CREATOR = new UserGridModelCreator();

    /**
     * Reads in the same order writeToParcel writes. Loading, header visibility, refresh percentage
     * and the triggers come back at their field defaults.
     */
    UserGridModel(Parcel in) {
        this.userID = in.readString();
        boolean[] tempBool = new boolean[2];
        in.readBooleanArray(tempBool);
        this.detailViewVisible = tempBool[0];
        this.inError = tempBool[1];

        this.currentPage = in.readInt();
        this.scrollPosition = in.readInt();

        Parcelable[] models = in.readParcelableArray(UserImageItemModel.class.getClassLoader());
        for (Parcelable parcel : models) {
            imageModels.add((UserImageItemModel) parcel);
        }
    }
}
