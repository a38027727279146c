package com.galledor.cam.explore.search.journal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SearchArticleItemModel instances from a Parcel through the model's protected Parcel
 * constructor, and allocates typed arrays of the requested size for the Parcelable framework.
 */
final class SearchArticleItemModelCreator
    implements Parcelable.Creator<SearchArticleItemModel> {
    @Override public final SearchArticleItemModel createFromParcel(
        Parcel source) {return new SearchArticleItemModel(source);}

    @Override public final SearchArticleItemModel[] newArray(
        int size) {return new SearchArticleItemModel[size];}
}
