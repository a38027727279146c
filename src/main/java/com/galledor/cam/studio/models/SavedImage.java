/*
 * Pairs a bin image model with a selection flag and can be stored in a Parcel. The write and read
 * sides use the same field order. The Parcel constructor runs through SavedImageCreator.
 */
package com.galledor.cam.studio.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.librarybin.BinImageModel;

public class SavedImage implements Parcelable {
    private boolean selected;
    private final BinImageModel feedModel;

    public SavedImage(BinImageModel feedModel) {
        this.feedModel = feedModel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BinImageModel getFeedModel() {
        return feedModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.feedModel, 0);
        // Selection is stored as one byte, 1 for true and 0 for false. It is written after the
        // model, so the read side must keep this order.
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    protected SavedImage(Parcel in) {
        this.feedModel = in.readParcelable(BinImageModel.class.getClassLoader());
        // Any nonzero byte reads back as selected.
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SavedImage> CREATOR = new SavedImageCreator();
}
