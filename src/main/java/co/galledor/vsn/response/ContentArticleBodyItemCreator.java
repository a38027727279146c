package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class ContentArticleBodyItemCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Builds the nested BodyItem type, not the enclosing ContentArticleApiObject, from the
        // parcel.
        return new ContentArticleApiObject.BodyItem(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // The array is typed as BodyItem; every slot starts null.
        return new ContentArticleApiObject.BodyItem[size];
    }
}
