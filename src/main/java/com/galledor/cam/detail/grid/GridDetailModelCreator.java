package com.galledor.cam.detail.grid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel creator for the grid detail grid model.
 *
 */
final class GridDetailModelCreator implements Parcelable.Creator<GridDetailModel>
{
    /**
     * Builds the model through its Parcel constructor. The read order there must match
     * writeToParcel.
     */
    @Override
    public GridDetailModel createFromParcel(Parcel parcel)
    {
        return new GridDetailModel(parcel);
    }

    @Override
    public GridDetailModel[] newArray(int i)
    {
        return new GridDetailModel[i];
    }
}
