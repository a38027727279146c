/*
 * Rebuilds a SuggestedUsersModel from a Parcel through its parcel constructor and allocates typed
 * arrays, serving as the model's CREATOR.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.os.Parcel;
import android.os.Parcelable;

final class SuggestedUsersModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new SuggestedUsersModel(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SuggestedUsersModel[size];
    }
}
