/*
 * Parcelable creator that rebuilds a SettingsPresetsOrderModel from a Parcel using its (Parcel,
 * byte) constructor, and makes typed arrays of the requested size.
 */
package com.galledor.cam.settings.presetsorder;

import android.os.Parcel;
import android.os.Parcelable;

final class SettingsPresetsOrderModelCreator implements Parcelable.Creator {    SettingsPresetsOrderModelCreator() {
    }
    public Object createFromParcel(Parcel source) {

        return new SettingsPresetsOrderModel(source, (byte) 0);

    }
    public Object[] newArray(int size) {

        return new SettingsPresetsOrderModel[size];

    }

}
