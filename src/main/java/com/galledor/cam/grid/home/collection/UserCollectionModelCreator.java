/*
 * Parcelable creator that rebuilds a UserCollectionModel through its Parcel constructor and
 * allocates UserCollectionModel arrays for Android's unmarshalling.
 */
package com.galledor.cam.grid.home.collection;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCollectionModelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new UserCollectionModel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new UserCollectionModel[size];
    }

}
