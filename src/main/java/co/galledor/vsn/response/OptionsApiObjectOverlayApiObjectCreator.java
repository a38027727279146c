package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class OptionsApiObjectOverlayApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Builds the nested OverlayApiObject type, not the enclosing OptionsApiObject.
        return new OptionsApiObject.OverlayApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // The array is typed to OptionsApiObject.OverlayApiObject; every slot starts null.
        return new OptionsApiObject.OverlayApiObject[size];
    }
}
