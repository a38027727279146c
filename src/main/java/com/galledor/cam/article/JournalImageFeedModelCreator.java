/*
 * Rebuilds JournalImageFeedModel objects from a Parcel through the model's Parcel constructor, and
 * makes typed arrays as Parcelable.Creator requires.
 */
package com.galledor.cam.article;

import android.os.Parcel;
import android.os.Parcelable;

final class JournalImageFeedModelCreator implements Parcelable.Creator<JournalImageFeedModel> {
    @Override
    public JournalImageFeedModel createFromParcel(Parcel in) {
        return new JournalImageFeedModel(in);
    }

    @Override
    public JournalImageFeedModel[] newArray(int size) {
        return new JournalImageFeedModel[size];
    }
}
