/*
 * Parcelable creator that rebuilds UserModel objects from a Parcel.
 */
package com.galledor.cam.grid;

import android.os.Parcel;
import android.os.Parcelable;

final class UserModelCreator
        implements android.os.Parcelable.Creator
{

    UserModelCreator()
    {
    }

    @Override
    public final UserModel[] newArray(int i)
    {
        // Negative sizes are clamped to 0, so newArray(-1) gives an empty array instead of
        // throwing.
        return new UserModel[Math.max(i, 0)];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new UserModel(parcel);
    }
}
