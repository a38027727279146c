/*
 * Rebuilds FeedApiResponse.EditStackApiObject instances by passing the Parcel to its Parcel
 * constructor, and allocates typed arrays of the requested size when arrays are unparcelled.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Creator of the Parcelable.
 */
final class FeedApiResponseEditStackApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new FeedApiResponse.EditStackApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new FeedApiResponse.EditStackApiObject[size];
    }
}
