package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Article as returned by the API, also passed between Android components as a Parcelable. Dates
 * are longs here, while ContentCollectionApiObject keeps its dates as strings.
 */
public class ContentArticleApiObject implements Parcelable {

  public static final Creator<ContentArticleApiObject> CREATOR = new ContentArticleApiObjectCreator();

  // attributes
  String _id;
  List<ContentArticleApiObject$BodyItem> body;
  String cover_image;
  CoverImageMeta cover_image_meta;
  long created_date;
  long last_updated;
  String permalink;
  long published_date;
  String published_date_tz;
  long site_id;
  String subtitle;
  String title;
  String grid_name;
  String domain;

  // constructor
  public ContentArticleApiObject(String _id, String cover_image, CoverImageMeta cover_image_meta, long created_date,
      String domain, String grid_name, long last_updated, String permalink, long published_date,
      String published_date_tz, long site_id, String subtitle, String title) {
    // body is not a constructor argument, so an object built with this constructor has a null body
    // until something else fills it.
    this._id = _id;
    this.cover_image = cover_image;
    this.cover_image_meta = cover_image_meta;
    this.created_date = created_date;
    this.domain = domain;
    this.grid_name = grid_name;
    this.last_updated = last_updated;
    this.permalink = permalink;
    this.published_date = published_date;
    this.published_date_tz = published_date_tz;
    this.site_id = site_id;
    this.subtitle = subtitle;
    this.title = title;
  }

  // gets
  public String getId() {
    return _id;
  }

  public List<ContentArticleApiObject$BodyItem> getBody() {
    return body;
  }

  public String getCoverImage() {
    return cover_image;
  }

  public CoverImageMeta getCoverImageMeta() {
    return cover_image_meta;
  }

  public long getCreatedDate() {
    return created_date;
  }

  public long getLastUpdated() {
    return last_updated;
  }

  public long getPublishedDate() {
    return published_date;
  }

  public String getPublishedDateTz() {
    return published_date_tz;
  }

  public String getDomain() {
    return domain;
  }

  /**
   * This is null-safe. getWidth and getHeight below are not: they need cover_image_meta to be
   * non-null.
   */
  public String getResponsiveUrl() {
    return cover_image_meta == null ? null : cover_image_meta.getResponsiveUrl();
  }

  public int getWidth() {
    return cover_image_meta.getWidth();
  }

  public int getHeight() {
    return cover_image_meta.getHeight();
  }

  public String getGridName() {
    return grid_name;
  }

  public long getSiteId() {
    return site_id;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getPermalink() {
    return permalink;
  }

  public String getShareLink() {
    return "http://media.example/" + domain + "/journal/" + permalink;
  }

  // methods
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Fields are read back by position, not by name, so this order must match the Parcel constructor
   * exactly. A new field goes into both at the same place, or every later field shifts.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this._id);
    // A null body is written as an absent list. The reader fills a fresh ArrayList, so body comes
    // back empty, never null.
    dest.writeTypedList(this.body);
    dest.writeString(this.cover_image);
    // cover_image_meta may be null. writeParcelable records that, and readParcelable returns null
    // for it.
    dest.writeParcelable(this.cover_image_meta, flags);
    dest.writeLong(this.created_date);
    dest.writeLong(this.last_updated);
    dest.writeString(this.permalink);
    dest.writeLong(this.published_date);
    dest.writeString(this.published_date_tz);
    dest.writeLong(this.site_id);
    dest.writeString(this.subtitle);
    dest.writeString(this.title);
    dest.writeString(this.grid_name);
    dest.writeString(this.domain);
  }

  @Override
  public String toString() {
    return "ContentArticleApiObject{" +
        "_id='" + _id + '\'' +
        ", body=" + body +
        ", cover_image='" + cover_image + '\'' +
        ", cover_image_meta=" + cover_image_meta +
        ", created_date=" + created_date +
        ", last_updated=" + last_updated +
        ", permalink='" + permalink + '\'' +
        ", published_date=" + published_date +
        ", published_date_tz='" + published_date_tz + '\'' +
        ", site_id=" + site_id +
        ", subtitle='" + subtitle + '\'' +
        ", title='" + title + '\'' +
        ", grid_name='" + grid_name + '\'' +
        ", domain='" + domain + '\'' +
        '}';
  }

  /**
   * Reads in exactly the order writeToParcel writes.
   */
  ContentArticleApiObject(Parcel in) {
    this._id = in.readString();
    this.body = new ArrayList<>();
    in.readTypedList(this.body, ContentArticleApiObject$BodyItem.CREATOR);
    this.cover_image = in.readString();
    this.cover_image_meta = in.readParcelable(CoverImageMeta.class.getClassLoader());
    this.created_date = in.readLong();
    this.last_updated = in.readLong();
    this.permalink = in.readString();
    this.published_date = in.readLong();
    this.published_date_tz = in.readString();
    this.site_id = in.readLong();
    this.subtitle = in.readString();
    this.title = in.readString();
    this.grid_name = in.readString();
    this.domain = in.readString();
  }
}
