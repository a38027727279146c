/*
 * Carries one image or video item: identifiers, capture and upload times, text, dimensions,
 * location data, tags, URLs, and the nested image meta and preset objects from FeedApiResponse.
 * Apart from the constructors and Parcelable methods it is read-only: each getter returns its
 * field unchanged, and nothing is computed here. writeToParcel and the Parcel constructor walk the
 * fields in one fixed sequence, which forms the parcel format. The public constructor's parameter
 * order differs from that sequence and does not affect parceling.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ContentImageApiObject implements Parcelable {

  public static final Creator<ContentImageApiObject> CREATOR = new ContentImageApiObjectCreator();

  String _id;
  String adaptive_base;
  long capture_date;
  long capture_date_ms;
  String description;
  String description_anchored;
  String grid_name;
  int height;
  /**
   * Nested Parcelable from FeedApiResponse; because it goes through writeParcelable and
   * readParcelable, a null value survives as null.
   */
  FeedApiResponse.ImageMetaApiObject image_meta;
  boolean has_location;
  String perma_domain;
  String permalink;
  FeedApiResponse.PresetApiObject preset;
  String responsive_url;
  boolean is_video;
  String video_url;
  String share_link;
  long show_location;
  long site_id;
  /**
   * Elements are untyped; writeList can only write values the Parcel supports, such as strings,
   * numbers, lists, maps or Parcelables.
   */
  List<Object> tags;
  long upload_date;
  int width;
  boolean is_featured;
  String perma_subdomain;
  List<Double> location_coords;

  /**
   * Assigns every field directly, without validation; tags and location_coords keep the caller's
   * list instances rather than copies.
   */
  public ContentImageApiObject(String _id, String adaptive_base, long capture_date, long capture_date_ms, String description, String description_anchored, String grid_name, int height, FeedApiResponse.ImageMetaApiObject image_meta, List<Double> location_coords, boolean has_location, String perma_domain, String permalink, FeedApiResponse.PresetApiObject preset, String responsive_url, String video_url, boolean is_video, String share_link, long show_location, long site_id, List<Object> tags, long upload_date, int width, boolean is_featured, String perma_subdomain) {
    this._id = _id;
    this.adaptive_base = adaptive_base;
    this.capture_date = capture_date;
    this.capture_date_ms = capture_date_ms;
    this.description = description;
    this.description_anchored = description_anchored;
    this.grid_name = grid_name;
    this.height = height;
    this.image_meta = image_meta;
    this.location_coords = location_coords;
    this.has_location = has_location;
    this.perma_domain = perma_domain;
    this.permalink = permalink;
    this.preset = preset;
    this.responsive_url = responsive_url;
    this.is_video = is_video;
    this.video_url = video_url;
    this.share_link = share_link;
    this.show_location = show_location;
    this.site_id = site_id;
    this.tags = tags;
    this.upload_date = upload_date;
    this.width = width;
    this.is_featured = is_featured;
    this.perma_subdomain = perma_subdomain;
  }

  public String getId() {
    return _id;
  }

  public long getCaptureDateMs() {
    return capture_date_ms;
  }

  public String getAdaptiveBase() {
    return adaptive_base;
  }

  public long getCaptureDate() {
    return capture_date;
  }

  public String getDescription() {
    return description;
  }

  public String getDescriptionAnchored() {
    return description_anchored;
  }

  public String getGridName() {
    return grid_name;
  }

  public int getHeight() {
    return height;
  }

  public FeedApiResponse.ImageMetaApiObject getImageMeta() {
    return image_meta;
  }

  /**
   * Returns the stored flag; it is not derived from location_coords.
   */
  public boolean hasLocation() {
    return has_location;
  }

  public String getPermaDomain() {
    return perma_domain;
  }

  public String getPermalink() {
    return permalink;
  }

  public FeedApiResponse.PresetApiObject getPreset() {
    return preset;
  }

  public String getResponsiveUrl() {
    return responsive_url;
  }

  public String getVideoUrl() { return video_url; }

  /**
   * is_video and video_url are separate fields; neither is derived from the other.
   */
  public boolean isVideo() { return is_video; }

  public String getShareLink() {
    return share_link;
  }

  public long getShowLocation() {
    return show_location;
  }

  public long getSiteId() {
    return site_id;
  }

  public List<Object> getTags() {
    return tags;
  }

  public long getUploadDate() {
    return upload_date;
  }

  public int getWidth() {
    return width;
  }

  public boolean isFeatured() {
    return is_featured;
  }

  public String getPermaSubdomain() {
    return perma_subdomain;
  }

  public List<Double> getLocationCoords() {
    return location_coords;
  }

  @Override
  public String toString() {
    return "Content {" +
        "_id='" + _id + '\'' +
        ", adaptive_base='" + adaptive_base + '\'' +
        ", capture_date='" + capture_date + '\'' +
        ", capture_date_ms='" + capture_date_ms + '\'' +
        ", description='" + description + '\'' +
        ", description_anchored='" + description_anchored +'\'' +
        ", grid_name='" + grid_name + '\'' +
        ", height='" + height + '\'' +
        ", image_meta='" + image_meta + '\'' +
        ", has_location='" + has_location + '\'' +
        ", perma_domain='" + perma_domain + '\'' +
        ", permalink='" + permalink +'\'' +
        ", preset='" + preset + '\'' +
        ", responsive_url='" + responsive_url +
        ", video_url='" + video_url +
        ", is_video='" + is_video + '\'' +
        ", share_link='" + share_link + '\'' +
        ", show_location='" + show_location +'\'' +
        ", site_id='" + site_id + '\'' +
        ", tags='" + tags + '\'' +
        ", upload_date='" + upload_date + '\'' +
        ", width='" + width + '\'' +
        ", is_featured='" + is_featured + '\'' +
        ", perma_subdomain='" + perma_subdomain +
        ", location_coords='" + location_coords +
        '}';
  }

  /**
   * Restores an item written by writeToParcel; each read must match the write at the same
   * position, since a Parcel carries no field names.
   */
  protected ContentImageApiObject(Parcel in) {
    this._id = in.readString();
    this.adaptive_base = in.readString();
    this.capture_date = in.readLong();
    this.capture_date_ms = in.readLong();
    this.description = in.readString();
    this.description_anchored = in.readString();
    this.grid_name = in.readString();
    this.height = in.readInt();
    this.image_meta = in.readParcelable(FeedApiResponse.ImageMetaApiObject.class.getClassLoader());
    // readList appends into the list it is given, so a new list is created first; a list written
    // as null comes back empty, not null.
    this.location_coords = new ArrayList<Double>();
    // The loader is only needed for Parcelable elements; boxed Double values are read without it.
    in.readList(this.location_coords, List.class.getClassLoader());
    // Booleans travel as one byte, and any nonzero byte reads as true.
    this.has_location = in.readByte() != 0;
    this.perma_domain = in.readString();
    this.permalink = in.readString();
    this.preset = in.readParcelable(FeedApiResponse.PresetApiObject.class.getClassLoader());
    this.responsive_url = in.readString();
    this.video_url = in.readString();
    this.is_video = in.readByte() != 0;
    this.share_link = in.readString();
    this.show_location = in.readLong();
    this.site_id = in.readLong();
    // Same pattern as location_coords: tags come back as a fresh list.
    this.tags = new ArrayList<Object>();
    in.readList(this.tags, List.class.getClassLoader());
    this.upload_date = in.readLong();
    this.width = in.readInt();
    this.is_featured = in.readByte() != 0;
    this.perma_subdomain = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Mirror of the Parcel constructor; a new field must be inserted at the same position in both
    // methods.
    dest.writeString(this._id);
    dest.writeString(this.adaptive_base);
    dest.writeLong(this.capture_date);
    dest.writeLong(this.capture_date_ms);
    dest.writeString(this.description);
    dest.writeString(this.description_anchored);
    dest.writeString(this.grid_name);
    dest.writeInt(this.height);
    dest.writeParcelable(this.image_meta, flags);
    dest.writeList(this.location_coords);
    // Written as 1 or 0 because the flag is stored as a byte.
    dest.writeByte(this.has_location ? (byte) 1 : (byte) 0);
    dest.writeString(this.perma_domain);
    dest.writeString(this.permalink);
    dest.writeParcelable(this.preset, flags);
    dest.writeString(this.responsive_url);
    dest.writeString(this.video_url);
    dest.writeByte(this.is_video ? (byte) 1 : (byte) 0);
    dest.writeString(this.share_link);
    dest.writeLong(this.show_location);
    dest.writeLong(this.site_id);
    dest.writeList(this.tags);
    dest.writeLong(this.upload_date);
    dest.writeInt(this.width);
    dest.writeByte(this.is_featured ? (byte) 1 : (byte) 0);
    dest.writeString(this.perma_subdomain);
  }
}
