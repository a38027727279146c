/*
 * Rebuilds the model from a parcel through its Parcel constructor and supplies typed arrays; the
 * model uses it as its Parcelable CREATOR.
 */
package com.galledor.cam.grid.changepassword;

import android.os.Parcel;
import android.os.Parcelable;

final class ModelParcelableCreator implements Parcelable.Creator<GridChangePasswordModel> {

    @Override
    public final GridChangePasswordModel createFromParcel(Parcel source) {
        return new GridChangePasswordModel(source);
    }

    @Override
    public final GridChangePasswordModel[] newArray(int size) {
        return new GridChangePasswordModel[size];
    }
}
