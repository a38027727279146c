/*
 * Parcelable creator that rebuilds a GridPickerModel from a parcel and allocates typed arrays of
 * it for unparceling.
 */
package com.galledor.cam.grid.picker;

import android.os.Parcel;
import android.os.Parcelable;

final class GridPickerModelCreator implements Parcelable.Creator {
    @Override public Object createFromParcel(Parcel source) {
        return new GridPickerModel(source);
    }

    @Override public Object[] newArray(int size) {
        return new GridPickerModel[size];
    }
}
