/*
 * Parcelable creator for SettingsPrivacyModel that rebuilds the model from a Parcel and makes
 * typed arrays for the framework.
 */
package com.galledor.cam.settings.privacy;

import android.os.Parcel;
import android.os.Parcelable;

final class SettingsPrivacyModelCreator implements Parcelable.Creator {
         SettingsPrivacyModelCreator() {
             // Intentionally blank.
         }
         public Object createFromParcel(Parcel source) {
             return new SettingsPrivacyModel(source, (byte) 0);
         }
         public Object[] newArray(int size) {
             // A negative size is clamped to zero, so newArray(-1) returns an empty array instead
             // of throwing NegativeArraySizeException.
             return new SettingsPrivacyModel[Math.max(size, 0)];
         }

}
