/*
 * Exposes the shared studio photo list from LibraryPhotosSharedData. setVscoPhotos replaces its
 * contents in place, wrapping each photo. Parceling writes nothing, and the creator builds a fresh
 * model that picks up the shared list again.
 */
package com.galledor.cam.studio.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

public class StudioModel implements Parcelable {

    /**
     * This strong reference keeps the weakly held shared list alive while the model exists.
     */
    private final List<StudioPhoto> studioPhotos = LibraryPhotosSharedData.getInstance().getStudioPhotos();

    public StudioModel() {

    }

    public void setVscoPhotos(List<VscoPhoto> photos) {
        // Clearing in place lets other holders of the shared list see the new photos.
        studioPhotos.clear();
        for(VscoPhoto vscoPhoto : photos) {
            studioPhotos.add(new StudioPhoto(vscoPhoto));
        }
    }

    public List<StudioPhoto> getStudioPhotos() {
        return studioPhotos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<StudioModel> CREATOR = new StudioModelCreator();
}
