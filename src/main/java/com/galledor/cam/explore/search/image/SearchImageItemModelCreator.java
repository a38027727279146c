/*
 * Parcelable creator that rebuilds a SearchImageItemModel from a parcel and allocates typed arrays
 * of it for Android's parcel unmarshalling.
 */
package com.galledor.cam.explore.search.image;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchImageItemModelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SearchImageItemModel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SearchImageItemModel[size];
    }
}
