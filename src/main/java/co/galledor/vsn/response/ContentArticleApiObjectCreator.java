package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class ContentArticleApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Delegates to the Parcel constructor; its read order must match the written order.
        return new ContentArticleApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Creates a typed array of the requested size; every slot starts null.
        return new ContentArticleApiObject[size];
    }
}
