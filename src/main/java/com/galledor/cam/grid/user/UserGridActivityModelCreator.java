/*
 * A Parcelable creator that rebuilds a UserGridActivityModel through its Parcel constructor and
 * allocates arrays of that type for the framework.
 */
package com.galledor.cam.grid.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserGridActivityModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new UserGridActivityModel(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserGridActivityModel[size];
    }
}
