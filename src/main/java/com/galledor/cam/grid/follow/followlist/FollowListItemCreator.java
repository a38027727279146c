/*
 * Parcelable creator that rebuilds each FollowListItem through its Parcel constructor and makes
 * typed FollowListItem arrays for lists being unparcelled.
 */
package com.galledor.cam.grid.follow.followlist;

import android.os.Parcel;
import android.os.Parcelable;

final class FollowListItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new FollowListItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FollowListItem[size];
    }
}
