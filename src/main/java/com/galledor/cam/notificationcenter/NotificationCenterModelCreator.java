/*
 * Rebuilds a NotificationCenterModel from a Parcel and makes typed arrays of it for Android's
 * Parcelable machinery. The public methods return Object and delegate to private synchronized
 * helpers, which lock on this creator instance.
 */
package com.galledor.cam.notificationcenter;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationCenterModelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel in)
    {
        return createModel(in);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return createModelArray(size);
    }

    private synchronized NotificationCenterModel createModel(Parcel in)
    {
        return new NotificationCenterModel(in);
    }

    private synchronized NotificationCenterModel[] createModelArray(int size)
    {
        return new NotificationCenterModel[size];
    }
}
