package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Three strings that can be passed through a Parcel.
 */
public class FeedApiResponse$PresetApiObject implements Parcelable {

    String color;
    String key;
    String short_name;

    public FeedApiResponse$PresetApiObject(String color, String key, String shortName) {
        this.color = color;
        this.key = key;
        this.short_name = shortName;
    }


    public String getColor() {
        return this.color;
    }

    public String getKey() {
        return this.key;
    }

    public String getShortName() {
        return this.short_name;
    }

    @Override
    public String toString() {
        return "Preset {"
                + "color='" + color + "', "
                + "key='" + key + "', "
                + "short_name='" + short_name + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeedApiResponse$PresetApiObject> CREATOR = new Parcelable.Creator<FeedApiResponse$PresetApiObject>() {

        @Override
        public FeedApiResponse$PresetApiObject createFromParcel(Parcel source) {
            return new FeedApiResponse$PresetApiObject(source);
        }

        @Override
        public FeedApiResponse$PresetApiObject[] newArray(int size) {
            return new FeedApiResponse$PresetApiObject[size];
        }
    };

    /**
     * The order is color, key, short_name. The Parcel constructor reads the same three strings in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeString(this.key);
        dest.writeString(this.short_name);
    }

    /**
     * Counterpart of writeToParcel. A field added to one must be added to the other at the same
     * position.
     */
    protected FeedApiResponse$PresetApiObject(Parcel in) {
        this.color = in.readString();
        this.key = in.readString();
        this.short_name = in.readString();
    }
}
