package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class CollectionItemResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new CollectionItemResponse(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new CollectionItemResponse[size];
    }
}
