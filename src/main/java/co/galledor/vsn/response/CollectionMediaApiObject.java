/*
 * Parcelable media item in a collection, with public snake_case fields and a parcel form for
 * passing between Android components. writeToParcel groups the values into typed arrays of fixed
 * length (booleans, ints, coordinates, longs, strings), and the Parcel constructor reads them back
 * in the same order and slot positions. image_meta, image_status, preset and tags have no place in
 * the parcel, so a copy read from a Parcel leaves them null.
 */
package co.galledor.vsn.response;

import co.galledor.vsn.response.FeedApiResponse.PresetApiObject;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollectionMediaApiObject implements Parcelable
{
    /**
     * Lies outside the range of any latitude or longitude, so a pair of 181.0 values stands for
     * missing coordinates rather than a real place.
     */
    public static final double GT_MAX_COORD = 181.0;

    public String _id;
    public String adaptive_base;
    public long bin_collected_date;
    public long capture_date;
    public long capture_date_ms;
    public String description;
    public String description_anchored;
    public String grid_name;
    public int height;
    public MediaImageMetaApiObject image_meta;
    public ImageStatusApiObject image_status;
    public long last_updated;
    public double[] location_coords;
    public boolean has_location;
    public String perma_domain;
    public String permalink;
    public PresetApiObject preset;
    public boolean published;
    public String responsive_url;
    public String video_url;
    public boolean is_video;
    public String share_link;
    public int show_location;
    public int site_id;
    public List<Object> tags;
    public long upload_date;
    public int width;
    public String perma_subdomain;
    public String sort_id;

    /**
     * Leaves every field at its default: null, zero or false.
     */
    public CollectionMediaApiObject()
    {
    }

    protected CollectionMediaApiObject(Parcel in)
    {
        // Sizes must match writeToParcel's arrays: 3 booleans, 4 ints, 5 longs and 12 strings.
        // Parcel's typed array reads require the written length to equal the array's length, so
        // changing one side alone makes reading fail.
        boolean[] _booleans = new boolean[3];
        int[] _ints = new int[4];
        long[] _longs = new long[5];
        String[] _strings = new String[12];

        in.readBooleanArray(_booleans);
        has_location = _booleans[0];
        published = _booleans[1];
        is_video = _booleans[2];

        // Slot order height, width, show_location, site_id mirrors the _ints array in
        // writeToParcel.
        in.readIntArray(_ints);
        height = _ints[0];
        width = _ints[1];
        show_location = _ints[2];
        site_id = _ints[3];

        // The array is read at whatever length was written, and a null array comes back as
        // {181.0, 181.0}.
        location_coords = in.createDoubleArray();

        // The dates come back from slots 0 to 4 in the order bin_collected_date, capture_date,
        // capture_date_ms, last_updated, upload_date.
        in.readLongArray(_longs);
        bin_collected_date = _longs[0];
        capture_date = _longs[1];
        capture_date_ms = _longs[2];
        last_updated = _longs[3];
        upload_date = _longs[4];

        // Twelve strings, where for example index 6 is perma_subdomain and index 11 is video_url.
        // This matches _strings in writeToParcel, not the field declaration order.
        in.readStringArray(_strings);
        _id = _strings[0];
        adaptive_base = _strings[1];
        description = _strings[2];
        description_anchored = _strings[3];
        grid_name = _strings[4];
        perma_domain = _strings[5];
        perma_subdomain = _strings[6];
        permalink = _strings[7];
        responsive_url = _strings[8];
        share_link = _strings[9];
        sort_id = _strings[10];
        video_url = _strings[11];
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Fixed slot order: the constructor reads each value back by index. Adding a field means
        // placing it at the same index on both sides and resizing both arrays.
        boolean[] _booleans = {has_location, published, is_video};
        int[] _ints = {height, width, show_location, site_id};

        long[] _longs = {bin_collected_date, capture_date, capture_date_ms, last_updated, upload_date};
        String[] _strings = {_id, adaptive_base, description, description_anchored, grid_name, perma_domain,
                perma_subdomain, permalink, responsive_url, share_link, sort_id, video_url};

        // The write order of booleans, ints, doubles, longs and strings is the constructor's read
        // order. The coordinate array sits between the ints and the longs.
        dest.writeBooleanArray(_booleans);
        dest.writeIntArray(_ints);

        // Write two placeholder coordinates when there are none
        if(location_coords == null)
        {
            // With a null location_coords, the copy read back holds {181.0, 181.0} instead of
            // null.
            dest.writeDoubleArray(new double[]{GT_MAX_COORD, GT_MAX_COORD});
        }
        else
        {
            dest.writeDoubleArray(location_coords);
        }

        dest.writeLongArray(_longs);
        dest.writeStringArray(_strings);
    }

    @Override
    public String toString()
    {
        return "CollectionMediaApiObject {" +
                "_id='" + _id + '\'' +
                ", adaptive_base='" + adaptive_base + '\'' +
                "bin_collected_date='" + bin_collected_date + '\'' +
                ", capture_date='" + capture_date + '\'' +
                ", capture_date_ms='" + capture_date_ms + '\'' +
                ", description='" + description + '\'' +
                ", description_anchored='" + description_anchored + '\'' +
                ", grid_name='" + grid_name + '\'' +
                ", height='" + height + '\'' +
                ", image_meta='" + image_meta + '\'' +
                ", image_status='" + image_status + '\'' +
                ", last_updated='" + last_updated + '\'' +
                ", location_coords='" + location_coords + '\'' +
                ", has_location='" + has_location + '\'' +
                ", perma_domain='" + perma_domain + '\'' +
                ", permalink='" + permalink + '\'' +
                ", preset='" + preset + '\'' +
                ", published='" + published + '\'' +
                ", responsive_url='" + responsive_url +
                ", video_url='" + video_url +
                ", is_video='" + is_video + '\'' +
                ", share_link='" + share_link + '\'' +
                ", show_location='" + show_location + '\'' +
                ", site_id='" + site_id + '\'' +
                ", tags='" + tags + '\'' +
                ", upload_date='" + upload_date + '\'' +
                ", width='" + width + '\'' +
                ", perma_subdomain='" + perma_subdomain + '\'' +
                ", sort_id='" + sort_id +
                '}';
    }

    /**
     * Android rebuilds instances from a Parcel through this CREATOR.
     */
    public static final Parcelable.Creator<CollectionMediaApiObject> CREATOR = new CollectionMediaApiObjectCreator();
}
