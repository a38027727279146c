package com.galledor.cam.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ImageModel instances from a Parcel for Parcelable unmarshalling.
 */
final class ImageModelCreator implements Parcelable.Creator
{
	public final ImageModel createFromParcel(Parcel paramParcel) { return new ImageModel(paramParcel); }

	public final ImageModel[] newArray(int paramInt) { return new ImageModel[paramInt]; }
}
