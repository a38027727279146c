/*
 * Restores ExploreCollectionItemModel objects by handing the Parcel to the model's own Parcel
 * constructor, and creates empty arrays of the requested size for them.
 */
package com.galledor.cam.explore;

import android.os.Parcel;
import android.os.Parcelable;

final class ExploreCollectionItemModelCreator implements Parcelable.Creator {
    @Override
    public final ExploreCollectionItemModel createFromParcel(Parcel source) {
        return new ExploreCollectionItemModel(source);
    }

    @Override
    public final ExploreCollectionItemModel[] newArray(int size) {
        return new ExploreCollectionItemModel[size];
    }
}
