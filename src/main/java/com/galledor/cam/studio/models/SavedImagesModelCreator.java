/*
 * Builds SavedImagesModel objects from a Parcel and makes SavedImagesModel arrays.
 */
package com.galledor.cam.studio.models;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedImagesModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SavedImagesModel(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedImagesModel[size];
    }

}
