/*
 * Rebuilds ExploreModel without reading the parcel, because the model's items and cursor come from
 * the shared singleton.
 */
package com.galledor.cam.explore.models;

import android.os.Parcel;
import android.os.Parcelable;

final class ExploreModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ExploreModel();
    }

    @Override
    public final Object[] newArray(int size) {
        return new ExploreModel[size];
    }
}
