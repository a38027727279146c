/*
 * Parcelable creator that rebuilds a CameraModel from a parcel and allocates typed arrays,
 * treating a negative size as zero.
 */
package com.galledor.cam.oldcamera;

import android.os.Parcel;

final class CameraModelCreator
	implements android.os.Parcelable.Creator
{
	public final Object createFromParcel(Parcel parcel)
    {
        return new CameraModel(parcel);
    }

    public final Object[] newArray(int i)
    {
        return new CameraModel[Math.max(i, 0)];
    }
}
