/*
 * Parcelable creator that rebuilds a PersonalGridModel from a Parcel through its Parcel
 * constructor and allocates typed arrays for Android's unparcelling.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.os.Parcel;
import android.os.Parcelable;

final class PersonalGridModelCreator implements Parcelable.Creator {

    @Override
    public final PersonalGridModel createFromParcel(Parcel source)
    {
        return new PersonalGridModel(source);
    }
    @Override
    public final PersonalGridModel[] newArray(int size)
    {
        return new PersonalGridModel[size];
    }
}
