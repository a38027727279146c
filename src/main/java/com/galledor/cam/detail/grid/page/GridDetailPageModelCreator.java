/*
 * Parcelable creator that rebuilds a GridDetailPageModel from a parcel and allocates typed arrays
 * of the requested size.
 */
package com.galledor.cam.detail.grid.page;

import android.os.Parcel;
import android.os.Parcelable;

final class GridDetailPageModelCreator implements Parcelable.Creator<GridDetailPageModel> {
    @Override
    public final GridDetailPageModel createFromParcel(Parcel in) {
        return new GridDetailPageModel(in);
    }

    @Override
    public final GridDetailPageModel[] newArray(int size) {
        return new GridDetailPageModel[size];
    }

}
