/*
 * Rebuilds UserImageItemModel objects from a Parcel for Android's Parcelable machinery, and makes
 * correctly typed arrays when a list of them is unparcelled.
 */
package com.galledor.cam.grid.user.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator that restores UserImageItemModel instances from a parcel.
 */
final class UserImageItemModelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) { return new UserImageItemModel(parcel); }
    @Override
    public final Object[] newArray(int size) { return new UserImageItemModel[size]; }
}
