/*
 * Parcelable creator that rebuilds a GridImageModel through its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package com.galledor.cam.detail.grid;

import android.os.Parcel;
import android.os.Parcelable;

final class GridImageModelCreator implements Parcelable.Creator<GridImageModel> {
    @Override
    public final GridImageModel createFromParcel(Parcel in) {
        return new GridImageModel(in);
    }

    @Override
    public final GridImageModel[] newArray(int size) {
        return new GridImageModel[size];
    }
}
