/*
 * Recreates ExploreArticleItemModel instances from a Parcel through the model's Parcel
 * constructor, and supplies empty, null-filled arrays of that type on request.
 */
package com.galledor.cam.explore;

import android.os.Parcel;
import android.os.Parcelable;

final class ExploreArticleItemModelCreator implements Parcelable.Creator {
    @Override
    public final ExploreArticleItemModel createFromParcel(Parcel source) {
        return new ExploreArticleItemModel(source);
    }

    @Override
    public final ExploreArticleItemModel[] newArray(int size) {
        return new ExploreArticleItemModel[size];
    }
}
