/*
 * Rebuilds a UserProfileModel from a Parcel by reading values in exactly the order writeToParcel
 * wrote them: id, name, the image, collection and article lists, the UserModel, the three page
 * numbers and five flag bytes.
 */
package com.galledor.cam.grid.user.vsco.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.grid.UserModel;
import com.galledor.cam.utility.FeedModel;

final class UserProfileModelCreator implements Parcelable.Creator {
    /**
     * Instantiate a new UserProfileModel from a parcel.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Object createFromParcel(Parcel in)
    {
        // Java evaluates arguments left to right, so the reads happen in parameter order; each
        // flag byte of 0 becomes true.
        return new UserProfileModel(in.readString(), in.readString(),
                in.readArrayList(FeedModel.class.getClassLoader()),
                in.readArrayList(FeedModel.class.getClassLoader()),
                in.readArrayList(FeedModel.class.getClassLoader()),
                (UserModel) in.readParcelable(UserModel.class.getClassLoader()),
                in.readInt(),
                in.readInt(),
                in.readInt(),
                in.readByte() == 0,
                in.readByte() == 0,
                in.readByte() == 0,
                in.readByte() == 0,
                in.readByte() == 0
        );
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new UserProfileModel[size];
    }
}
