package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class OptionsApiObjectOverrideApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Builds the nested OverrideApiObject type, not the enclosing OptionsApiObject.
        return new OptionsApiObject.OverrideApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // The array is typed to OptionsApiObject.OverrideApiObject; every slot starts null.
        return new OptionsApiObject.OverrideApiObject[size];
    }
}
