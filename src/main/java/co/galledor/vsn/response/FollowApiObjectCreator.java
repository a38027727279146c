/*
 * Rebuilds FollowApiObject instances from a Parcel through its Parcel constructor, and allocates
 * typed arrays of the requested size for unparcelling arrays.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Creator of the Parcelable
 */
final class FollowApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new FollowApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new FollowApiObject[size];
    }
}
