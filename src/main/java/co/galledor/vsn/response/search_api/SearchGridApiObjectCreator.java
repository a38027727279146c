package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class SearchGridApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Delegates to the Parcel constructor, which mirrors writeToParcel.
        return new SearchGridApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns a SearchGridApiObject array; every slot starts null.
        return new SearchGridApiObject[size];
    }
}
