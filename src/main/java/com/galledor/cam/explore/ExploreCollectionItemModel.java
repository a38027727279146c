/*
 * Feed item for a content collection, built from a feed entry or from a Parcel, exposing its size,
 * image, links, description and grid name through the FeedModel interface. Besides the content it
 * keeps the entry's id string, display options and pinned flag, and the options may override the
 * grid name.
 */
package com.galledor.cam.explore;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.ContentCollectionApiObject;
import co.galledor.vsn.response.ContentImageApiObject;
import co.galledor.vsn.response.FeedApiResponse.FeedApiObject;
import co.galledor.vsn.response.OptionsApiObject;

import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.FeedModel.VscoItemModelType;

public class ExploreCollectionItemModel implements FeedModel {
    private ContentCollectionApiObject mContent;
    private OptionsApiObject mOptions;
    private boolean mPinned;
    private String mIdStr;

    public ExploreCollectionItemModel(FeedApiObject obj) {
        // The cast assumes the entry's content is a collection; any other content type fails here
        // with a ClassCastException.
        mContent = (ContentCollectionApiObject) obj.getContent();
        mOptions = obj.getOptions();
        mPinned = "pinned".equals(obj.getSubtype());
        mIdStr = obj.getIdStr();
    }

    /**
     * Fields are read as content, options, pinned int, id string, matching writeToParcel; changing
     * one order without the other misreads every later field.
     */
    public ExploreCollectionItemModel(Parcel in) {
        mContent = in.readParcelable(ContentImageApiObject.class.getClassLoader());
        mOptions = in.readParcelable(OptionsApiObject.class.getClassLoader());
        // 1 means pinned; any other stored value reads as false.
        mPinned = in.readInt() == 1;
        mIdStr = in.readString();
    }

    /**
     * Returns the ShareLink (a link to a specific collection) for the collection
     *
     * @return the uri of this collection
     */
    public String getShareLink() {
        return mContent.getShareLink();
    }

    public boolean isPinned() {
        return mPinned;
    }

    @Override
    public String getIdStr() {
        return mIdStr;
    }

    public OptionsApiObject getOptions() {
        return mOptions;
    }

    @Override
    public int getWidth(){
        return mContent.getWidth();
    }

    @Override
    public int getHeight(){
        return mContent.getHeight();
    }

    @Override
    public String getImageId(){
        return mContent.getId();
    }

    @Override
    public String getResponsiveUrl(){
        return mContent.getResponsiveUrl();
    }

    @Override
    public String getSiteId(){
        return String.valueOf(mContent.getSiteId());
    }

    @Override
    public String getDescription(){
        return mContent.getDescription();
    }

    @Override
    public String getGridName(){
        // Example: with options whose override has grid name "a", "a" is returned; with null
        // options the content's own grid name is used.
        return (mOptions != null && mOptions.hasGridNameOverride()) ?
                mOptions.getOverride().getGridName() : mContent.getGridName();
    }

    @Override
    public String getSubdomain(){
        return mContent.getDomain();
    }

    @Override
    public VscoItemModelType getItemType() {
        return VscoItemModelType.COLLECTION;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Written with flags 0 regardless of the flags argument.
        dest.writeParcelable(mContent, 0);
        dest.writeParcelable(mOptions, 0);
        dest.writeInt(mPinned ? 1 : 0);
        dest.writeString(mIdStr);
    }

    public static final Parcelable.Creator<ExploreCollectionItemModel> CREATOR =
            new ExploreCollectionItemModelCreator();
}
