/*
 * Rebuilds SuggestedUserItem objects from a Parcel and allocates typed arrays of them, so the
 * model can restore its item list.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.os.Parcel;
import android.os.Parcelable;

final class SuggestedUserItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new SuggestedUserItem(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SuggestedUserItem[size];
    }
}
