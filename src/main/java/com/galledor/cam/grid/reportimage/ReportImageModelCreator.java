/*
 * Parcelable creator that rebuilds a ReportImageModel from a parcel through its package-private
 * constructor. It also allocates model arrays, clamping a negative requested size to an empty
 * array.
 */
package com.galledor.cam.grid.reportimage;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportImageModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ReportImageModel(source, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReportImageModel[Math.max(size, 0)];
    }
}
