/*
 * Parcelable contract for a feed held as a list of items, with appending, clearing, and a flag
 * marking that a load is in flight.
 */
package com.galledor.cam.explore.interfaces;

import android.os.Parcelable;

import com.galledor.cam.utility.FeedModel;

import java.util.List;

public interface IGridFeedModel extends Parcelable {
    List<? extends FeedModel> getFeedModels();
    void addFeedModels(List<? extends FeedModel> ms);
    void setIsPulling(boolean aBoolean);
    boolean isPulling();
    void clearFeedModels();
}
