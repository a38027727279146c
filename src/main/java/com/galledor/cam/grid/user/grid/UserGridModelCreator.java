/*
 * Parcelable creator that rebuilds a UserGridModel through its Parcel constructor and allocates
 * typed arrays for the platform when unparceling.
 */
package com.galledor.cam.grid.user.grid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link UserGridModel} instances from a Parcel.
 */
final class UserGridModelCreator implements Parcelable.Creator<UserGridModel> {
    public UserGridModel createFromParcel(Parcel in) {
        return new UserGridModel(in);
    }

    public UserGridModel[] newArray(int size) {
        return new UserGridModel[size];
    }
}
