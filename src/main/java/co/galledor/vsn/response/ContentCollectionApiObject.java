/*
 * Models a content collection: identifiers, description, status, dates kept as strings, and cover
 * image metadata. It is parcelable so it can be passed between Android components. Its link
 * getters derive a URL from domain alone, and several accessors delegate directly to
 * CoverImageMeta. writeToParcel and the Parcel constructor share one field order, which is the
 * only format contract between them.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentCollectionApiObject implements Parcelable {
    /**
     * Format pattern in which %s is replaced by the domain, e.g. "demo" gives
     * "media.example/demo".
     */
    private static final String DOMAIN_URL = "media.example/%s";

    public static final Parcelable.Creator<ContentCollectionApiObject> CREATOR = new ContentCollectionApiObjectCreator();

    // attributes
    String _id;
    String cover_image;
    CoverImageMeta cover_image_meta;
    /**
     * Dates here are kept as strings, unlike the long dates in ContentArticleApiObject.
     */
    String created_date;
    String description;
    String domain;
    String last_updated;
    long site_id;
    int status;
    String title;

    // constructor
    public ContentCollectionApiObject(String _id, String cover_image, CoverImageMeta cover_image_meta, String created_date, String description, String last_updated, long site_id, int status, String title, String domain) {
        this._id = _id;
        this.cover_image = cover_image;
        this.cover_image_meta = cover_image_meta;
        this.created_date = created_date;
        this.description = description;
        this.last_updated = last_updated;
        this.site_id = site_id;
        this.status = status;
        this.title = title;
        this.domain = domain;
    }

    public String getId() {
        return _id;
    }

    public String getCoverImage() {
        return cover_image;
    }

    public CoverImageMeta getCoverImageMeta() {
        return cover_image_meta;
    }

    public String getCreatedDate() {
        return created_date;
    }

    public String getDescription() {
        return description;
    }

    public String getShareLink() {
        // A null domain is formatted as the text null.
        return String.format(DOMAIN_URL, domain);
    }

    public String getDomain() {
        return domain;
    }

    /**
     * For a collection, the permalink and the share link are the same domain-based URL.
     */
    public String getPermalink() {
        return getShareLink();
    }

    public String getLastUpdated() {
        return last_updated;
    }

    public long getSiteId() {
        return site_id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A collection's grid name is its title.
     */
    public String getGridName() {
        return title;
    }

    /**
     * This accessor and the four after it delegate to cover_image_meta without a null check, so
     * they throw NullPointerException when no cover metadata was supplied.
     */
    public String getResponsiveUrl() {
        return cover_image_meta.getResponsiveUrl();
    }

    public String getVideoUrl() { return cover_image_meta.getVideoUrl(); }

    public boolean isVideo() { return cover_image_meta.isVideo(); }

    public int getWidth() {
        return cover_image_meta.getWidth();
    }

    public int getHeight() {
        return cover_image_meta.getHeight();
    }

    @Override
    public String toString() {
        return "ContentCollectionApiObject {" +
                "_id='" + _id + '\'' +
                ", cover_image='" + cover_image + '\'' +
                ", cover_image_meta='" + cover_image_meta + '\'' +
                ", created_date='" + created_date + '\'' +
                ", description='" + description + '\'' +
                ", last_updated='" + last_updated +'\'' +
                ", site_id='" + site_id + '\'' +
                ", status='" + status + '\'' +
                ", title='" + title +
                ", domain='" + domain + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads it; domain sits between description and
        // last_updated, not last as in the public constructor's argument list.
        dest.writeString(this._id);
        dest.writeString(this.cover_image);
        dest.writeParcelable(this.cover_image_meta, flags);
        dest.writeString(this.created_date);
        dest.writeString(this.description);
        dest.writeString(this.domain);
        dest.writeString(this.last_updated);
        dest.writeLong(this.site_id);
        dest.writeInt(this.status);
        dest.writeString(this.title);
    }

    protected ContentCollectionApiObject(Parcel in) {
        this._id = in.readString();
        this.cover_image = in.readString();
        // Returns null if the meta was written as null.
        this.cover_image_meta = in.readParcelable(CoverImageMeta.class.getClassLoader());
        this.created_date = in.readString();
        this.description = in.readString();
        this.domain = in.readString();
        this.last_updated = in.readString();
        this.site_id = in.readLong();
        this.status = in.readInt();
        this.title = in.readString();
    }
}
