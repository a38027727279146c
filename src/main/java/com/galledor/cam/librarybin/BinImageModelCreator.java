/*
 * Rebuilds BinImageModel instances from a Parcel with its Parcel constructor, and allocates
 * BinImageModel arrays, as Android's Parcelable.Creator contract requires.
 */
package com.galledor.cam.librarybin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Custom parcelable creator for {@link BinImageModel}
 */
final class BinImageModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new BinImageModel(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BinImageModel[size];
    }
}
