/*
 * Reads ExploreImageItemModel objects back from a Parcel through the model's Parcel constructor,
 * and creates empty arrays of that type when asked.
 */
package com.galledor.cam.explore;

import android.os.Parcel;
import android.os.Parcelable;

final class ExploreImageItemModelCreator implements Parcelable.Creator {
    @Override
    public final ExploreImageItemModel createFromParcel(Parcel source) {
        return new ExploreImageItemModel(source);
    }

    @Override
    public final ExploreImageItemModel[] newArray(int size) {
        return new ExploreImageItemModel[size];
    }
}
