/*
 * Parcel creator callbacks that rebuild a ViewPager.SavedState from a parcel with the given class
 * loader, and allocate typed SavedState arrays of the requested size.
 */
package com.galledor.cam.navigation;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreatorCallbacks implements ParcelableCompatCreatorCallbacks<Object> {
    public Object createFromParcel(final Parcel in, final ClassLoader loader) {
        return new ViewPager.SavedState(in, loader);
    }

    public Object[] newArray(final int size) {return new ViewPager.SavedState[size];}
}
