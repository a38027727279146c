/*
 * Builds SavedImage objects from a Parcel and makes SavedImage arrays for the framework.
 */
package com.galledor.cam.studio.models;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedImageCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SavedImage(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedImage[size];
    }

}
