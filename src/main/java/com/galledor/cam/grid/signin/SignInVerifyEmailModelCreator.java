/*
 * Parcelable creator for SignInVerifyEmailModel: it rebuilds a model through its Parcel
 * constructor and allocates arrays of the requested size, with every slot null.
 */
package com.galledor.cam.grid.signin;

import android.os.Parcel;
import android.os.Parcelable;

final class SignInVerifyEmailModelCreator
    implements Parcelable.Creator<SignInVerifyEmailModel>
{
    @Override
    public final SignInVerifyEmailModel createFromParcel(Parcel in)
    {
        return new SignInVerifyEmailModel(in);
    }

    @Override
    public final SignInVerifyEmailModel[] newArray(int size)
    {
        return new SignInVerifyEmailModel[size];
    }
}
