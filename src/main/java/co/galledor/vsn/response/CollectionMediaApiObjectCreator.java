package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class CollectionMediaApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Builds the object through its Parcel constructor, which must read fields in their
        // written order.
        return new CollectionMediaApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns an array of the concrete type; every element starts out null.
        return new CollectionMediaApiObject[size];
    }
}
