/*
 * Rebuilds FeedApiResponse.CollectionApiObject instances by passing the Parcel to that class's
 * Parcel constructor, and allocates typed arrays of the requested size when arrays are
 * unparcelled.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Creator of the Parcelable
 */
final class FeedApiResponseCollectionApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new FeedApiResponse.CollectionApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new FeedApiResponse.CollectionApiObject[size];
    }
}
