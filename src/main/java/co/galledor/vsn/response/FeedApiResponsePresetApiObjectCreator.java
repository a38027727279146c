/*
 * Rebuilds FeedApiResponse.PresetApiObject instances by passing the Parcel to its Parcel
 * constructor, and allocates typed arrays of the requested size when arrays are unparcelled.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Creator of the Parcelable
 */
final class FeedApiResponsePresetApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new FeedApiResponse.PresetApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new FeedApiResponse.PresetApiObject[size];
    }
}
