/*
 * Parcelable creator that rebuilds a CameraModel from a Parcel through CameraModel's Parcel
 * constructor, and supplies typed CameraModel arrays of the requested size for unparcelling.
 */
package com.galledor.cam.camera;

import android.os.Parcel;
import android.os.Parcelable;

final class CameraModelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel source)
    {
        return createModel(source);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new CameraModel[size];
    }

    /**
     * Synchronized on this creator, so concurrent createFromParcel calls build their models one at
     * a time.
     */
    private synchronized CameraModel createModel(Parcel dest)
    {
        return new CameraModel(dest);
    }

    private synchronized CameraModel[] newModelArray()
    {
        return new CameraModel[0];
    }
}
