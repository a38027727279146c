/*
 * Parcelable creator that rebuilds a CameraSettingsManager through its parcel constructor with a
 * byte argument of zero, and allocates typed arrays with negative sizes clamped to zero.
 */
package com.galledor.cam.oldcamera;

import android.os.Parcel;

final class CameraSettingsManagerCreator
	implements android.os.Parcelable.Creator
{
	public final Object createFromParcel(Parcel parcel)
    {
        return new CameraSettingsManager(parcel, (byte)0);
    }

    public final Object[] newArray(int i)
    {
        return new CameraSettingsManager[Math.max(i, 0)];
    }
}
