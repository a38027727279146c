package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class ArticleApiObjectCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Delegates to the Parcel constructor, reading fields in their written order.
        return new ArticleApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array of the requested size; every element starts null.
        return new ArticleApiObject[size];
    }
}
