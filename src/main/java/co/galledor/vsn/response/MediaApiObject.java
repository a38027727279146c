/*
 * Holds one media item's data and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the scalar and array fields in one fixed order and
 * then the image_meta and preset objects, so the two must change together. features, image_status
 * and tags are neither written nor read, so an instance rebuilt from a Parcel has them null even
 * when the sender had them set. The public constructor takes its arguments in a different order
 * from the parcel layout.
 */
package co.galledor.vsn.response;

import co.galledor.vsn.response.FeedApiResponse.PresetApiObject;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MediaApiObject implements Parcelable {

    /**
     * All fields are public and mutable, and there are no getters, so callers read and write them
     * directly.
     */
    public String _id;
    public String adaptive_base;
    public long capture_date;
    public long capture_date_ms;
    /**
     * Parcelled with writeStringArray and createStringArray, which keep a null array as null.
     */
    public String[] copyright_classes;
    public String description;
    public String description_anchored;
    public String feature_link;
    public String grid_capture_date_string;
    public String grid_name;
    public boolean has_location;
    public int height;
    public boolean is_featured;
    /**
     * writeDoubleArray and createDoubleArray store the length with the values, so an array of any
     * length, or null, round-trips.
     */
    public double[] location_coords;
    public String perma_domain;
    public String perma_subdomain;
    public String permalink;
    public String responsive_url;
    public String video_url;
    public boolean is_video;
    public String share_link;
    public int show_location;
    public int site_id;
    public long upload_date;
    public int width;
    public String via_name;
    public int via_id;

    /**
     * image_meta and preset are the only nested objects that pass through the Parcel, and they are
     * written last.
     */
    public MediaImageMetaApiObject image_meta;
    public PresetApiObject preset;
    /**
     * features and image_status have no part in writeToParcel or the Parcel constructor.
     */
    public MediaApiResponse$FeaturesApiObject features;
    public MediaApiResponse$ImageStatusApiObject image_status;
    /**
     * tags is not parcelled and is null after a rebuild from a Parcel.
     */
    public List<Object> tags;

    /**
     * Arguments are assigned by name, not by position in the field list; id goes to _id.
     */
    public MediaApiObject(
        String id,
        String adaptive_base,
        long capture_date,
        long capture_date_ms,
        String[] copyright_classes,
        String description,
        String description_anchored,
        String feature_link,
        MediaApiResponse$FeaturesApiObject features,
        String grid_capture_date_string,
        String grid_name,
        boolean has_location,
        int height,
        MediaImageMetaApiObject image_meta,
        MediaApiResponse$ImageStatusApiObject image_status,
        boolean is_featured,
        double[] location_coords,
        String perma_domain,
        String perma_subdomain,
        String permalink,
        PresetApiObject preset,
        String responsive_url,
        String video_url,
        boolean is_video,
        String share_link,
        int show_location,
        int site_id,
        List<Object> tags,
        long upload_date,
        int width,
        String via_name,
        int via_id) {
            this._id = id;
            this.adaptive_base = adaptive_base;
            this.capture_date = capture_date;
            this.capture_date_ms = capture_date_ms;
            this.copyright_classes = copyright_classes;
            this.description = description;
            this.description_anchored = description_anchored;
            this.feature_link = feature_link;
            this.features = features;
            this.grid_capture_date_string = grid_capture_date_string;
            this.grid_name = grid_name;
            this.has_location = has_location;
            this.height = height;
            this.image_meta = image_meta;
            this.image_status = image_status;
            this.is_featured = is_featured;
            this.location_coords = location_coords;
            this.perma_domain = perma_domain;
            this.perma_subdomain = perma_subdomain;
            this.permalink = permalink;
            this.preset = preset;
            this.responsive_url = responsive_url;
            this.video_url = video_url;
            this.is_video = is_video;
            this.share_link = share_link;
            this.show_location = show_location;
            this.site_id = site_id;
            this.tags = tags;
            this.upload_date = upload_date;
            this.width = width;
            this.via_name = via_name;
            this.via_id = via_id;

    }

    /**
     * Reads exactly in the order writeToParcel writes: strings, longs, arrays, ints and boolean
     * bytes, with image_meta and preset last. A new field must be read here at the same position
     * as its write, or every later value is read from the wrong offset.
     */
    protected MediaApiObject(Parcel in) {
        this._id = in.readString();
        this.adaptive_base = in.readString();
        this.capture_date = in.readLong();
        this.capture_date_ms = in.readLong();
        this.copyright_classes = in.createStringArray();
        this.description = in.readString();
        this.description_anchored = in.readString();
        this.feature_link = in.readString();
        this.grid_capture_date_string = in.readString();
        this.grid_name = in.readString();
        // true was written as byte 1 and false as 0, and any non-zero byte reads as true.
        this.has_location = in.readByte() != 0;
        this.height = in.readInt();
        this.is_featured = in.readByte() != 0;
        this.location_coords = in.createDoubleArray();
        this.perma_domain = in.readString();
        this.perma_subdomain = in.readString();
        this.permalink = in.readString();
        this.responsive_url = in.readString();
        this.video_url = in.readString();
        this.is_video = (in.readByte() != 0);
        this.share_link = in.readString();
        this.show_location = in.readInt();
        this.site_id = in.readInt();
        this.upload_date = in.readLong();
        this.width = in.readInt();
        this.via_name = in.readString();
        this.via_id = in.readInt();

        // readParcelable locates each class's CREATOR through the supplied loader and returns null
        // for a null marker. The nested image_meta comes back without its edit_stack, because its
        // own parcel layout omits that field.
        this.image_meta = in.readParcelable(MediaImageMetaApiObject.class.getClassLoader());
        this.preset = in.readParcelable(PresetApiObject.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "MediaApiObject {"
                + "_id='" + _id + "'"
                + ", adaptive_base='" + adaptive_base + "'"
                + ", capture_date='" + capture_date + "'"
                + ", capture_date_ms='" + capture_date_ms + "'"
                + ", copyright_classes='" + copyright_classes + "'"
                + ", description='" + description + "'"
                + ", description_anchored='" + description_anchored + "'"
                + ", feature_link='" + feature_link + "'"
                + ", features='" + features + "'"
                + ", grid_capture_date-string='" + grid_capture_date_string + "'"
                + ", grid_name='" + grid_name + "'"
                + ", has_location='" + has_location + "'"
                + ", height='" + height
                + ", image_meta='" + image_meta + "'"
                + ", image_status='" + image_status + "'"
                + ", is_featured='" + is_featured + "'"
                + ", location_coords-string='" + location_coords + "'"
                + ", perma_domain='" + perma_domain + "'"
                + ", perma_subdomain='" + perma_subdomain + "'"
                + ", permalink='" + permalink
                + ", preset='" + preset + "'"
                + ", responsive_url='" + responsive_url
                + ", video_url='" + video_url
                + ", is_video='" + is_video + "'"
                + ", share_link='" + share_link + "'"
                + ", show_location='" + show_location + "'"
                + ", site_id='" + site_id + "'"
                + ", tags='" + tags + "'"
                + ", upload_date='" + upload_date
                + ", width='" + width
                + ", via_name='" + via_name
                + ", via_id='" + via_id + "'"
                + '}';
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor field for field; the two methods define the wire layout
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.adaptive_base);
        dest.writeLong(this.capture_date);
        dest.writeLong(this.capture_date_ms);
        dest.writeStringArray(this.copyright_classes);
        dest.writeString(this.description);
        dest.writeString(this.description_anchored);
        dest.writeString(this.feature_link);
        dest.writeString(this.grid_capture_date_string);
        dest.writeString(this.grid_name);
        // Each boolean takes one byte here: 1 for true and 0 for false.
        dest.writeByte((byte) (has_location ? 1 : 0));
        dest.writeInt(height);
        dest.writeByte((byte) (is_featured ? 1 : 0));
        dest.writeDoubleArray(location_coords);
        dest.writeString(perma_domain);
        dest.writeString(perma_subdomain);
        dest.writeString(permalink);
        dest.writeString(responsive_url);
        dest.writeString(video_url);
        dest.writeByte((byte) (is_video ? 1 : 0));
        dest.writeString(share_link);
        dest.writeInt(show_location);
        dest.writeInt(site_id);
        dest.writeLong(upload_date);
        dest.writeInt(width);
        dest.writeString(via_name);
        dest.writeInt(via_id);

        // flags is passed on, so the nested objects' writeToParcel calls receive the same flags.
        dest.writeParcelable(this.image_meta, flags);
        dest.writeParcelable(this.preset, flags);
    }
    
    /**
     * Android uses CREATOR to rebuild instances: createFromParcel hands the Parcel to the
     * protected constructor, and newArray allocates a typed array of the requested size.
     */
    public static final Parcelable.Creator<MediaApiObject> CREATOR = new Parcelable.Creator<MediaApiObject>() {
        
        @Override
        public MediaApiObject createFromParcel(Parcel source) {
            return new MediaApiObject(source);
        }

        @Override
        public MediaApiObject[] newArray(int size) {
            return new MediaApiObject[size];
        }
    };
}
