/*
 * Restores a UserJournalModel through its Parcel constructor; newArray only allocates an empty
 * typed array of the requested size.
 */
package com.galledor.cam.grid.user.journal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator required for the Parcelable interface
 */
final class JournalModelCreator implements Parcelable.Creator<UserJournalModel> {
    public UserJournalModel createFromParcel(Parcel in) {
        return new UserJournalModel(in);
    }

    public UserJournalModel[] newArray(int size) {
        return new UserJournalModel[size];
    }
}
