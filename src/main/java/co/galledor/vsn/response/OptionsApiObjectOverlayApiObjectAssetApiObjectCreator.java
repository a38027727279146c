/*
 * Rebuilds the doubly nested OptionsApiObject.OverlayApiObject.AssetApiObject from a Parcel
 * through its Parcel constructor, and allocates typed arrays of that class at the requested size
 * when arrays are unparcelled.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class OptionsApiObjectOverlayApiObjectAssetApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new OptionsApiObject.OverlayApiObject.AssetApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new OptionsApiObject.OverlayApiObject.AssetApiObject[size];
    }
}
