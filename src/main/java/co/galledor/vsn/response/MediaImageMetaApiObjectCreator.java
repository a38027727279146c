package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class MediaImageMetaApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Delegates to the Parcel constructor; the read order must match the write order.
        return new MediaImageMetaApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Typed array of the requested size; every slot starts null.
        return new MediaImageMetaApiObject[size];
    }
}
