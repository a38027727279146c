package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class MetaApiObjectCreator implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Builds this package's MetaApiObject, not the one in search_api.
        return new MetaApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // The array is typed to this package's MetaApiObject.
        return new MetaApiObject[size];
    }
}
