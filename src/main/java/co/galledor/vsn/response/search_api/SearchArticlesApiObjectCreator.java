package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class SearchArticlesApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Delegates to the Parcel constructor, which mirrors writeToParcel.
        return new SearchArticlesApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns a SearchArticlesApiObject array; every slot starts null.
        return new SearchArticlesApiObject[size];
    }
}
