/*
 * Explore feed model whose item list and paging cursor both live in the ExploreDetailSharedData
 * singleton, while the pulling and initialized flags are kept per instance. The list is fetched
 * once in the constructor and then changed in place by add and clear. The cursor is read and
 * written through the singleton on every call. Parcelling writes nothing, so a restored instance
 * takes its items and cursor back from the singleton and starts with both flags false.
 */
package com.galledor.cam.explore.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.explore.ExploreDetailSharedData;
import com.galledor.cam.explore.interfaces.IFeedCursorIndexedModel;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

public class ExploreModel implements IFeedCursorIndexedModel {

    private final List<FeedModel> feedModels;
    private boolean pulling;
    /**
     * Starts false; the presenter's first onResume sets it and skips loading that once.
     */
    private boolean initialized = false;

    @Override
    public List<? extends FeedModel> getFeedModels() {
        return feedModels;
    }

    @Override
    public void addFeedModels(List<? extends FeedModel> ms) {
        feedModels.addAll(ms);
    }

    @Override
    public String getNextCursor() {
        return ExploreDetailSharedData.getInstance().getNextCursor();
    }

    @Override
    public void setNextCursor(String cursor) {
        ExploreDetailSharedData.getInstance().setNextCursor(cursor);
    }

    @Override
    public void setIsPulling(boolean pulling) { this.pulling = pulling; }

    @Override
    public boolean isPulling() {
        return pulling;
    }

    @Override
    public void clearFeedModels() {
        feedModels.clear();
    }

    public ExploreModel() {
        feedModels = ExploreDetailSharedData.getInstance().getFeedModels();
    }

    public boolean hasBeenInitialized() {
        return initialized;
    }

    public void setHasBeenInitialized() {
        this.initialized = true;
    }

    // -- Parcelable Methods --

    public static final Parcelable.Creator<ExploreModel> CREATOR = new ExploreModelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
