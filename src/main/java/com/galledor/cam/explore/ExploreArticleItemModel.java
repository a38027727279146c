/*
 * Article feed item that also keeps the feed entry's display options and whether the entry was
 * pinned, and lets the options override the grid name.
 */
package com.galledor.cam.explore;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.FeedApiResponse.FeedApiObject;
import co.galledor.vsn.response.OptionsApiObject;

public class ExploreArticleItemModel extends ArticleItemModel {
    private OptionsApiObject mOptions;
    private boolean mPinned;

    public ExploreArticleItemModel(FeedApiObject obj) {
        super((ContentArticleApiObject) obj.getContent(), obj.getIdStr());
        mOptions = obj.getOptions();
        // Pinned only for the exact subtype "pinned"; a null or any other subtype gives false.
        mPinned = "pinned".equals(obj.getSubtype());
    }

    public ExploreArticleItemModel(Parcel in) {
        super(in);

        mOptions = in.readParcelable(OptionsApiObject.class.getClassLoader());
        // Pinned travels as an int, 1 for true and 0 for false, read after the superclass fields
        // and the options.
        mPinned = in.readInt() == 1;
    }

    public boolean isPinned() {
        return mPinned;
    }

    public OptionsApiObject getOptions() {
        return mOptions;
    }

    @Override
    public String getGridName() {
        // The override's grid name is used only when options exist and report an override.
        return (mOptions != null && mOptions.hasGridNameOverride()) ?
                mOptions.getOverride().getGridName() : mContent.getGridName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(mOptions, 0);
        dest.writeInt(mPinned ? 1 : 0);
    }

    public static final Parcelable.Creator<ExploreArticleItemModel> CREATOR = new ExploreArticleItemModelCreator();
}
