package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class DimensionsApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Delegates to the Parcel constructor; the fields must be read in their written order.
        return new DimensionsApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns a DimensionsApiObject array; every element starts null.
        return new DimensionsApiObject[size];
    }
}
