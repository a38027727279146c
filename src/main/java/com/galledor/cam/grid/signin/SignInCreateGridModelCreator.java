/*
 * Parcelable creator that restores SignInCreateGridModel objects from a Parcel and allocates typed
 * SignInCreateGridModel arrays of the requested size.
 */
package com.galledor.cam.grid.signin;

import android.os.Parcel;
import android.os.Parcelable;

final class SignInCreateGridModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SignInCreateGridModel(source, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInCreateGridModel[size];
    }
}
