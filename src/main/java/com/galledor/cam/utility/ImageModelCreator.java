/*
 * Rebuilds an ImageModel from a Parcel through its Parcel constructor and allocates ImageModel
 * arrays of the requested size.
 */
package com.galledor.cam.utility;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageModelCreator implements Parcelable.Creator
{
	public final ImageModel createFromParcel(Parcel source) { return new ImageModel(source); }

	public final ImageModel[] newArray(int size) { return new ImageModel[size]; }
}
