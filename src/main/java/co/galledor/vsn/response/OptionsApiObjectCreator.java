package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class OptionsApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Delegates to the Parcel constructor, reading fields in their written order.
        return new OptionsApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns an OptionsApiObject array; every element starts null.
        return new OptionsApiObject[size];
    }
}
