/*
 * Builds models from a Parcel for the model's CREATOR field. It passes a dummy byte to reach the
 * package constructor that delegates to the private Parcel one.
 */
package com.galledor.cam.settings.social;

import android.os.Parcel;
import android.os.Parcelable;

final class SettingsSocialModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new SettingsSocialModel(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new SettingsSocialModel[size];
    }
}
