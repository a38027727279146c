package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class ContentImageApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Delegates to the Parcel constructor, which must mirror the write order exactly.
        return new ContentImageApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // The array is typed to ContentImageApiObject; every slot starts null.
        return new ContentImageApiObject[size];
    }
}
