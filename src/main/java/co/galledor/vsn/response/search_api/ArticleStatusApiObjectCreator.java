package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class ArticleStatusApiObjectCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Delegates to the protected Parcel constructor, which mirrors writeToParcel.
        return new ArticleStatusApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an ArticleStatusApiObject array; every slot starts null.
        return new ArticleStatusApiObject[size];
    }
}
