/*
 * Holds one site as the sites API returns it and lets it travel in a Parcel. SiteApiResponse wraps
 * a single site, and SitesListApiResponse wraps a list whose first entry getFirstSite returns. The
 * fifteen fields are written and read in one fixed order, so adding or moving a field means
 * changing writeToParcel and the Parcel constructor together.
 */
package co.galledor.vsn.response.sites_api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's site (grid): names, profile image, and which of grid, collection and journal it has.
 * Fields are named after their JSON keys. writeToParcel and the Parcel constructor keep the same
 * order.
 */
public class SiteApiObject implements Parcelable {

    String id;
    String domain;
    String subdomain;
    String grid_album_id;
    String name;
    String description;
    /**
     * The three has_ flags are primitives, so a key missing from the reply reads as false.
     */
    boolean has_grid;
    boolean has_collection;
    boolean has_article;
    String site_collection_id;
    /**
     * Unlike its neighbours, this name is camel case. Because fields are named after their keys,
     * renaming it would change which key it is read from.
     */
    String externalLink;
    String profile_image;
    String profile_image_id;
    /**
     * A primitive int, so a reply without this value gives 0.
     */
    int type;
    String recently_published;

    public String getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getGridAlbumId() {
        return grid_album_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasGrid() {
        return has_grid;
    }

    public boolean hasCollection() {
        return has_collection;
    }

    public boolean hasArticle() {
        return has_article;
    }

    public String getSiteCollectionId() {
        return site_collection_id;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public String getProfileImage() {
        return profile_image;
    }

    public String getProfileImageId() {
        return profile_image_id;
    }

    /**
     * 4 marks a curated grid.
     */
    public int getType() {
        return type;
    }

    public String getRecentlyPublished() {
        return recently_published;
    }

    @Override
    public String toString() {
        return "SiteApiObject {" +
                "id='" + id +
                "', domain='" + domain +
                "', subdomain='" + subdomain +
                "', grid_album_id='" + grid_album_id +
                "', name='" + name +
                "', description='" + description +
                "', has_grid='" + has_grid +
                "', has_collection='" + has_collection +
                "', has_article='" + has_article +
                "', site_collection_id='" + site_collection_id +
                "', externalLink='" + externalLink +
                "', profile_image='" + profile_image +
                "', profile_image_id='" + profile_image_id +
                "', type='" + type +
                "', recently_published='" + recently_published + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.domain);
        dest.writeString(this.subdomain);
        dest.writeString(this.grid_album_id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // Parcel receives each boolean as one byte, 1 for true and 0 for false. The constructor
        // turns any nonzero byte back into true.
        dest.writeByte(this.has_grid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.has_collection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.has_article ? (byte) 1 : (byte) 0);
        dest.writeString(this.site_collection_id);
        dest.writeString(this.externalLink);
        dest.writeString(this.profile_image);
        dest.writeString(this.profile_image_id);
        // Written as an int between two strings. The reader must use readInt at this same
        // position, or the final string reads wrongly.
        dest.writeInt(this.type);
        dest.writeString(this.recently_published);
    }

    /**
     * Reads the fields in exactly the write order: six strings, three flag bytes, four strings, an
     * int and a final string.
     */
    protected SiteApiObject(Parcel in) {
        this.id = in.readString();
        this.domain = in.readString();
        this.subdomain = in.readString();
        this.grid_album_id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.has_grid = in.readByte() != 0;
        this.has_collection = in.readByte() != 0;
        this.has_article = in.readByte() != 0;
        this.site_collection_id = in.readString();
        this.externalLink = in.readString();
        this.profile_image = in.readString();
        this.profile_image_id = in.readString();
        this.type = in.readInt();
        this.recently_published = in.readString();
    }

    /**
     * Declared inline. Parcel reads find it by the public static name CREATOR, and newArray lets
     * Android build typed arrays of sites.
     */
    public static final Parcelable.Creator<SiteApiObject> CREATOR = new Parcelable.Creator<SiteApiObject>() {

        @Override
        public SiteApiObject createFromParcel(Parcel source) {
            return new SiteApiObject(source);
        }

        @Override
        public SiteApiObject[] newArray(int size) {
            return new SiteApiObject[size];
        }
    };
}
