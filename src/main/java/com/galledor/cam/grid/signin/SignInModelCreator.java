package com.galledor.cam.grid.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SignInModel from a Parcel for the Parcelable machinery.
 */
final class SignInModelCreator implements Parcelable.Creator {

    @Override
    public final SignInModel createFromParcel(final Parcel parcel) {
        return new SignInModel(parcel);
    }

    /**
     * Always returns an empty array, whatever size is asked for.
     * @param num not used
     * @return an empty array
     */
    @Override
    public final SignInModel[] newArray(final int num) {
        return emptyArray();
    }

    private synchronized SignInModel[] emptyArray() {
        return new SignInModel[]{};
    }
}
