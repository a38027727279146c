/*
 * Parcelable creator that rebuilds a GridFollowingModel through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package com.galledor.cam.grid.follow;

import android.os.Parcel;
import android.os.Parcelable;

final class GridFollowingModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GridFollowingModel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GridFollowingModel[i];
    }

}
