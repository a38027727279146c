/*
 * Describes one recommended user with a list of sample images and passes it through a Parcel. The
 * images are written as a typed list and rebuilt with the image class's CREATOR, so a user and all
 * of its images travel in one Parcel.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A recommended user: site id, names and a few of the user's images. writeToParcel and the Parcel
 * constructor keep the same order.
 */
public class SuggestedUserApiObject implements Parcelable {

    String site_id;
    String username;
    String fullname;
    /**
     * May be null. writeTypedList writes a marker for a null list and createTypedArrayList returns
     * null for that marker, so null survives parceling.
     */
    List<SuggestedUserImageApiObject> images;

    public String getSiteId() {
        return site_id;
    }

    public String getUsername() {
        return username;
    }

    public String getFullname() {
        return fullname;
    }

    public List<SuggestedUserImageApiObject> getImages() {
        return images;
    }

    @Override
    public String toString() {
        return "SuggestedUserApiObject {" +
                "site_id='" + site_id +
                "', username='" + username +
                "', fullname='" + fullname +
                "', images='" + images + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.site_id);
        dest.writeString(this.username);
        dest.writeString(this.fullname);
        // The list must stay the last of the four writes to match its place in the constructor.
        // Elements are written without their class names, so every item has to be a
        // SuggestedUserImageApiObject.
        dest.writeTypedList(this.images);
    }

    protected SuggestedUserApiObject(Parcel in) {
        this.site_id = in.readString();
        this.username = in.readString();
        this.fullname = in.readString();
        this.images = in.createTypedArrayList(SuggestedUserImageApiObject.CREATOR);
    }

    public static final Parcelable.Creator<SuggestedUserApiObject> CREATOR = new Parcelable.Creator<SuggestedUserApiObject>() {

        @Override
        public SuggestedUserApiObject createFromParcel(Parcel source) {
            return new SuggestedUserApiObject(source);
        }

        @Override
        public SuggestedUserApiObject[] newArray(int size) {
            return new SuggestedUserApiObject[size];
        }
    };
}
