/*
 * Rebuilds the debug model from a parcel through its parcel constructor. It also makes typed model
 * arrays of the requested size whose slots start out null, as the Parcelable creator contract
 * expects.
 */
package com.galledor.cam.settings.debug;

import android.os.Parcel;
import android.os.Parcelable;

final class SettingsDebugModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new SettingsDebugModel(parcel);
    }

    @Override
    public final Object[] newArray(final int size) {
        return emptyModelArray(size);
    }
    private synchronized SettingsDebugModel[] emptyModelArray(final int size) {
        return new SettingsDebugModel[size];
    }
}
