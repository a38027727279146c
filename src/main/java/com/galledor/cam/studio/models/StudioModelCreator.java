/*
 * Builds a new StudioModel that ignores the Parcel, and makes StudioModel arrays.
 */
package com.galledor.cam.studio.models;

import android.os.Parcel;
import android.os.Parcelable;

final class StudioModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new StudioModel();
    }

    @Override
    public final Object[] newArray(int size) {
        return new StudioModel[size];
    }

}
