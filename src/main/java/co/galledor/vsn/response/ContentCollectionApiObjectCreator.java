package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class ContentCollectionApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // The Parcel constructor reads fields back in the same order they were written.
        return new ContentCollectionApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns a typed array of the requested size; every element starts null.
        return new ContentCollectionApiObject[size];
    }
}
