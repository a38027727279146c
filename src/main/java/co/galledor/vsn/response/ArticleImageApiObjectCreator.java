package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class ArticleImageApiObjectCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new ArticleImageApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new ArticleImageApiObject[size];
    }
}
