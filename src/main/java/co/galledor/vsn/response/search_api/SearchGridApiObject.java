/*
 * Describes one grid hit from grid search: follow flag, responsive URL, image and image id, name,
 * numeric site id and subdomain, all exposed through read-only getters. The fields pass through a
 * Parcel in one fixed order that writeToParcel and the protected constructor share, and the
 * CREATOR drives that constructor.
 */
package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchGridApiObject implements Parcelable {


    /**
     * These fields are private and have no setters, so their values come only from the Parcel
     * constructor or from reflective mapping such as a JSON binder.
     */
    private boolean following;
    private String responsive_url;
    private String gridImage;
    private String gridImageId;
    private String gridName;
    private int siteId;
    private String siteSubDomain;

    public int getSiteId() {return siteId;}

    public boolean getFollowing() {
        return following;
    }
    public String getGridName() {
        return gridName;
    }
    public String getGridImage() {
        return gridImage;
    }
    public String getGridImageId() {
        return gridImageId;
    }
    public String getSiteSubDomain() {return siteSubDomain;}
    public String getResponsiveUrl() {return responsive_url;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a single byte, 1 for true and 0 for false. The constructor
        // treats any nonzero byte as true, so a stored 1 reads back as true.
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeString(this.responsive_url);
        dest.writeString(this.gridImage);
        dest.writeString(this.gridImageId);
        dest.writeString(this.gridName);
        // siteId is the only int, placed between gridName and siteSubDomain; the read order must
        // place it in the same slot.
        dest.writeInt(this.siteId);
        dest.writeString(this.siteSubDomain);
    }

    public static final Parcelable.Creator<SearchGridApiObject> CREATOR = new SearchGridApiObjectCreator();
    /**
     * Reads in the exact write order: byte flag, four strings, int, string.
     */
    protected SearchGridApiObject(Parcel in) {
        this.following = in.readByte() != 0;
        this.responsive_url = in.readString();
        this.gridImage = in.readString();
        this.gridImageId = in.readString();
        this.gridName = in.readString();
        this.siteId = in.readInt();
        this.siteSubDomain = in.readString();
    }

}
