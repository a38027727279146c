/*
 * Observable, parcelable model of one detail page: it wraps a feed item plus a flag for showing
 * the grid title, and exposes the item's fields to the view. forceUpdate marks it changed and
 * notifies observers, which is how the view gets filled.
 */
package com.galledor.cam.detail.grid.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageModel;

import java.util.Observable;

public class GridDetailPageModel extends Observable implements Parcelable {

    private FeedModel feedModel;
    private boolean showGridTitle;

    public static final Creator<GridDetailPageModel> CREATOR = new GridDetailPageModelCreator();

    /**
     * Reads fields in the order writeToParcel writes them: the boxed flag first, then the feed
     * item.
     */
    GridDetailPageModel(Parcel in) {
        showGridTitle = (Boolean) in.readValue(Boolean.class.getClassLoader());
        feedModel = in.readParcelable(ImageModel.class.getClassLoader());
    }

    public GridDetailPageModel(FeedModel feedModel, boolean showGridTitle) {
        this.feedModel = feedModel;
        this.showGridTitle = showGridTitle;
    }

    public String getSiteId() {
        return feedModel.getSiteId();
    }

    public boolean shouldShowGridTitle() {
        return showGridTitle;
    }

    public String getGridName() {
        return feedModel.getGridName();
    }

    public int getImageWidth() {
        return feedModel.getWidth();
    }

    public int getImageHeight() {
        return feedModel.getHeight();
    }

    public String getResponsiveUrl() {
        return feedModel.getResponsiveUrl();
    }

    public String getDescription() {
        // Leading and trailing whitespace is trimmed for display.
        return feedModel.getDescription().trim();
    }

    public FeedModel.VscoItemModelType getItemType() {
        return feedModel.getItemType();
    }

    public void forceUpdate() {
        // setChanged is needed because Observable notifies only when its changed flag is set;
        // notifyObservers clears the flag afterwards.
        setChanged();
        notifyObservers();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(showGridTitle);

        // Written with flags 0 and read back with ImageModel's class loader.
        dest.writeParcelable(feedModel, 0);
    }
}
