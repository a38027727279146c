/*
 * Rebuilds ArticleItemModel objects from a Parcel by passing it to the model's Parcel constructor,
 * and allocates empty arrays of that type.
 */
package com.galledor.cam.explore;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleItemModelCreator implements Parcelable.Creator {
    @Override
    public final ArticleItemModel createFromParcel(Parcel source) {
        return new ArticleItemModel(source);
    }

    @Override
    public final ArticleItemModel[] newArray(int size) {
        return new ArticleItemModel[size];
    }
}
