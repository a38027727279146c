package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

class FeedApiResponse$EditStackApiObject implements Parcelable {

    String key;

    @Override
    public String toString() {
        return "EditStack {"
                + "key='" + key + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeedApiResponse$EditStackApiObject> CREATOR = new Parcelable.Creator<FeedApiResponse$EditStackApiObject>() {

        @Override
        public FeedApiResponse$EditStackApiObject createFromParcel(Parcel source) {
            return new FeedApiResponse$EditStackApiObject(source);
        }

        @Override
        public FeedApiResponse$EditStackApiObject[] newArray(int size) {
            return new FeedApiResponse$EditStackApiObject[size];
        }
    };

    /**
     * Writes only key, so the Parcel constructor must read exactly one string to stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
    }

    /**
     * This is the sole constructor, used by CREATOR. A null key reads back as null.
     */
    protected FeedApiResponse$EditStackApiObject(Parcel in) {
        this.key = in.readString();
    }
}
