/*
 * Restores BinModel from a Parcel through its Parcel constructor, which reads the saved bin
 * status, and allocates BinModel arrays for Parcelable.
 */
package com.galledor.cam.librarybin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Custom parcelable creator for {@link BinModel}
 */
final class BinModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new BinModel(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BinModel[size];
    }
}
