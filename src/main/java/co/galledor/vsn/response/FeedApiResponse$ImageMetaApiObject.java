package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Camera and edit metadata. Eight strings plus two nested objects that are also Parcelable.
 */
public class FeedApiResponse$ImageMetaApiObject implements Parcelable {

    String aperture;
    String shutter_speed;
    String iso;
    String flash_mode;
    String white_balance;
    String make;
    String model;
    String copyright;
    FeedApiResponse$EditStackApiObject edit_stack;
    FeedApiResponse$CollectionApiObject collection;

    /**
     * Parameter names differ from field names: flash fills flash_mode, and the last two fill
     * edit_stack and collection.
     */
    public FeedApiResponse$ImageMetaApiObject(String aperture, String shutterSpeed, String iso, String flash,
                              String whiteBalance, String make, String model, String copyright,
                              FeedApiResponse$EditStackApiObject editStackApiObject,
                              FeedApiResponse$CollectionApiObject collectionApiObject) {
        this.aperture = aperture;
        this.shutter_speed = shutterSpeed;
        this.iso = iso;
        this.flash_mode = flash;
        this.white_balance = whiteBalance;
        this.make = make;
        this.model = model;
        this.copyright = copyright;
        this.edit_stack = editStackApiObject;
        this.collection = collectionApiObject;
    }


    public String getAperture() {
        return this.aperture;
    }

    public String getIso() {
        return this.iso;
    }

    public String getFlash() {
        return this.flash_mode;
    }

    public String getShutterSpeed() {
        return this.shutter_speed;
    }

    public String getMake() {
        return this.make;
    }

    public String getWhiteBalance() {
        return this.white_balance;
    }

    public String getModel() {
        return this.model;
    }

    public String getCopyright() {
        return this.copyright;
    }

    public FeedApiResponse$EditStackApiObject getEditStack() {
        return this.edit_stack;
    }

    public FeedApiResponse$CollectionApiObject getCollection() {
        return this.collection;
    }

    @Override
    public String toString() {
        return "ImageMeta {"
                + "aperture='" + aperture + ""
                + ", shutter_speed='" + shutter_speed + ""
                + ", iso='" + iso + ""
                + ", flash_mode='" + flash_mode + ""
                + ", white_balance='" + white_balance + ""
                + ", make='" + make + ""
                + ", model='" + model + "', "
                + "copyright='" + copyright + "', "
                + "edit_stack='" + edit_stack + "', "
                + "collection='" + collection + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeedApiResponse$ImageMetaApiObject> CREATOR = new Parcelable.Creator<FeedApiResponse$ImageMetaApiObject>() {

        @Override
        public FeedApiResponse$ImageMetaApiObject createFromParcel(Parcel source) {
            return new FeedApiResponse$ImageMetaApiObject(source);
        }

        @Override
        public FeedApiResponse$ImageMetaApiObject[] newArray(int size) {
            return new FeedApiResponse$ImageMetaApiObject[size];
        }
    };

    /**
     * The eight strings go first, then the two nested objects. The Parcel constructor reads in the
     * same order, so a new field must be added at the same position in both methods or every later
     * read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aperture);
        dest.writeString(this.shutter_speed);
        dest.writeString(this.iso);
        dest.writeString(this.flash_mode);
        dest.writeString(this.white_balance);
        dest.writeString(this.make);
        dest.writeString(this.model);
        dest.writeString(this.copyright);
        // writeParcelable records the class name, so a null edit_stack or collection is allowed
        // and reads back as null.
        dest.writeParcelable(this.edit_stack, flags);
        dest.writeParcelable(this.collection, flags);
    }

    /**
     * Counterpart of writeToParcel; keep the field order identical.
     */
    protected FeedApiResponse$ImageMetaApiObject(Parcel in) {
        this.aperture = in.readString();
        this.shutter_speed = in.readString();
        this.iso = in.readString();
        this.flash_mode = in.readString();
        this.white_balance = in.readString();
        this.make = in.readString();
        this.model = in.readString();
        this.copyright = in.readString();
        // Each nested read uses its own class's loader so that its CREATOR can be found.
        this.edit_stack = in.readParcelable(FeedApiResponse$EditStackApiObject.class.getClassLoader());
        this.collection = in.readParcelable(FeedApiResponse$CollectionApiObject.class.getClassLoader());
    }


}
