package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of objects from a {@link Parcel} and an array.
 */
final class SearchMetaApiObjectCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Builds search_api's MetaApiObject, not the one in the parent package.
        return new MetaApiObject(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed to search_api.MetaApiObject; every slot starts null.
        return new MetaApiObject[size];
    }
}
