/*
 * Parcelable creator for SearchGridModel. It rebuilds an instance through the Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.galledor.cam.explore.search.grid;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchGridModelCreator implements Parcelable.Creator<SearchGridModel> {

    @Override
    public final SearchGridModel createFromParcel(Parcel in) {
        return new SearchGridModel(in);
    }

    @Override
    public final SearchGridModel[] newArray(int size) {
        return new SearchGridModel[size];
    }
}
