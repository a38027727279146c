/*
 * Holds the size and URL of one sample image of a recommended user. It is parceled as two ints
 * followed by a string, and both writeToParcel and the Parcel constructor keep that order.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a recommended user, with its size.
 */
public class SuggestedUserImageApiObject implements Parcelable {

    int width;
    int height;
    String image_url;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return image_url;
    }

    @Override
    public String toString() {
        return "SuggestedUserImageApiObject {" +
                "width='" + width +
                "', height='" + height +
                "', image_url='" + image_url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.image_url);
    }

    /**
     * Reads width, height and then image_url. SuggestedUserApiObject rebuilds its whole images
     * list through the CREATOR below, so a change here changes how those lists read back.
     */
    protected SuggestedUserImageApiObject(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.image_url = in.readString();
    }

    /**
     * Public and static under this name so that Parcel reads and createTypedArrayList can find it.
     */
    public static final Parcelable.Creator<SuggestedUserImageApiObject> CREATOR = new Parcelable.Creator<SuggestedUserImageApiObject>() {

        @Override
        public SuggestedUserImageApiObject createFromParcel(Parcel source) {
            return new SuggestedUserImageApiObject(source);
        }

        @Override
        public SuggestedUserImageApiObject[] newArray(int size) {
            return new SuggestedUserImageApiObject[size];
        }
    };
}
