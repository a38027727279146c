/*
 * Holds camera metadata for a media item and parcels it. Here aperture is a double and iso an int,
 * while the other values are strings. edit_stack is neither written nor read, so it is null after
 * a Parcel round trip.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaImageMetaApiObject implements Parcelable {

	public double aperture;
	public String copyright;
	public EditStackApiObject edit_stack;
	public String flash_mode;
	public int iso;
	public String model;
	public String shutter_speed;
	public String white_balance;

	/**
	 * With this constructor, the numbers start at 0 and the strings and edit_stack start as null.
	 */
	public MediaImageMetaApiObject() {
	}

	/**
	 * Reads a double, a string, a string, an int, then three strings, matching writeToParcel
	 * position by position.
	 */
	protected MediaImageMetaApiObject(Parcel in) {
		this.aperture = in.readDouble();
		this.copyright = in.readString();
		this.flash_mode = in.readString();
		this.iso = in.readInt();
		this.model = in.readString();
		this.shutter_speed = in.readString();
		this.white_balance = in.readString();
	}

	@Override
	public String toString() {
		return "MediaImageMetaApiObject {"
				+ "aperture='" + aperture + "'"
				+ ", copyright='" + copyright + "'"
				+ ", edit_stack='" + edit_stack + "'"
				+ ", flash_mode='" + flash_mode + "'"
				+ ", iso='" + iso + "'"
				+ ", model='" + model + "'"
				+ ", shutter_speed='" + shutter_speed + "'"
				+ ", white_balance='" + white_balance + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must keep the same sequence as the Parcel constructor; a mismatch shifts every later read
	 * onto the wrong value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(this.aperture);
		dest.writeString(this.copyright);
		dest.writeString(this.flash_mode);
		dest.writeInt(this.iso);
		dest.writeString(this.model);
		dest.writeString(this.shutter_speed);
		dest.writeString(this.white_balance);
	}

	public static final Parcelable.Creator<MediaImageMetaApiObject> CREATOR = new
		Parcelable.Creator<MediaImageMetaApiObject>() {

		@Override
		public MediaImageMetaApiObject createFromParcel(Parcel source) {
			return new MediaImageMetaApiObject(source);
		}

		@Override
		public MediaImageMetaApiObject[] newArray(int size) {
			return new MediaImageMetaApiObject[size];
		}
	};
}
