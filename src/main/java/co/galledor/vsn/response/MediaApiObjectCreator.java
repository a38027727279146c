package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class MediaApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // The Parcel constructor must mirror the write order exactly.
        return new MediaApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns a MediaApiObject array; every slot starts null.
        return new MediaApiObject[size];
    }
}
