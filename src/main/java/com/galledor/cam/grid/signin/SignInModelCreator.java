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
     * Returns num empty slots for the framework to fill.
     */
    @Override
    public final SignInModel[] newArray(final int num) {
        return new SignInModel[num];
    }
}
