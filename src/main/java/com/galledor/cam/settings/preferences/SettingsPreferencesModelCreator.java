/*
 * Parcelable factory exposed as the model's CREATOR, rebuilding a model from a parcel through its
 * package-private constructor and sizing typed arrays.
 */
package com.galledor.cam.settings.preferences;

import android.os.Parcel;
import android.os.Parcelable;

final class SettingsPreferencesModelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel source)
    {
        return new SettingsPreferencesModel(source);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SettingsPreferencesModel[size];
    }
}
