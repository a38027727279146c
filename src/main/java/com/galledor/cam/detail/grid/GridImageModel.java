/*
 * Adapts a MediaApiObject fetched from the server to the ImageMeta interface used by the detail
 * views. The constructor derives display values once: site id as text, formatted capture time,
 * aperture, ISO, flash label, coordinates, preset name and colour. The other getters read straight
 * from the wrapped object. Parceling writes the wrapped object and then the derived fields, and
 * the parcel constructor reads them back in the same order, so the two must change together.
 */
package com.galledor.cam.detail.grid;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.MediaApiObject;

import com.galledor.cam.utility.FeedModel.VscoItemModelType;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.ImageModelUtil;

public class GridImageModel implements ImageMeta
{
    public static final Parcelable.Creator<GridImageModel> CREATOR = new GridImageModelCreator();
    private MediaApiObject mediaApiObject;
    private String siteId;
    /**
     * Formatted from capture_date_ms by ImageModelUtil, not from the upload date.
     */
    private String dateTimeCreation;
    /**
     * aperture, iso and flash stay null when the response has no image_meta.
     */
    private String aperture;
    private String iso;
    /**
     * Also stays null when image_meta has no flash_mode.
     */
    private String flash;
    /**
     * Both coordinates stay 0.0 when location_coords is missing or has fewer than two entries.
     */
    private double longitude;
    private double latitude;

    private String presetShortName;
    /**
     * Stays 0 when there is no preset or the preset has no colour.
     */
    private int presetColor;

    public GridImageModel(final MediaApiObject mediaApiObject)
    {
        this.mediaApiObject = mediaApiObject;

        this.siteId = String.valueOf(mediaApiObject.site_id);

        this.dateTimeCreation = ImageModelUtil.getDateTimeCreation(
                mediaApiObject.capture_date_ms);

        if (mediaApiObject.image_meta != null)
        {
            // String.valueOf keeps the raw value as text without units; for example, an aperture
            // of 2.8 gives "2.8".
            aperture = String.valueOf(mediaApiObject.image_meta.aperture);
            iso = String.valueOf(mediaApiObject.image_meta.iso);
            if (mediaApiObject.image_meta.flash_mode != null)
            {
                flash = ImageModelUtil.getFlashDisplay(mediaApiObject.image_meta.flash_mode);
            }
        }

        // The array is read as longitude first and latitude second, and a one-element array is
        // ignored.
        if (mediaApiObject.location_coords != null &&
            mediaApiObject.location_coords.length > 1)
        {
            longitude = mediaApiObject.location_coords[0];
            latitude = mediaApiObject.location_coords[1];
        }

        if (mediaApiObject.preset != null)
        {
            presetShortName = mediaApiObject.preset.short_name;
            if (mediaApiObject.preset.color != null)
            {
                // Parsed only when a colour is present.
                presetColor = ImageModelUtil.parseColor(mediaApiObject.preset.color);
            }
        }
    }

    @Override
    public String getIdStr()
    {
        // Throws AssertionError on every call, so code holding an ImageMeta must not ask a
        // GridImageModel for this id. getImageId returns the media _id instead.
        throw new AssertionError("getIdStr() shouldn't be called on a " +
                                 "GridImageModel!");
    }

    @Override
    public VscoItemModelType getItemType() { return VscoItemModelType.IMAGE; }

    @Override
    public String getDateTimeCreation()
    {
        return dateTimeCreation;
    }

    @Override
    public long getUploadDateMs()
    {
        return mediaApiObject.upload_date;
    }

    @Override
    public long getCaptureDateMs()
    {
        return mediaApiObject.capture_date_ms;
    }

    @Override
    public String getAperture()
    {
        return aperture;
    }
    @Override
    public String getIso()
    {
        return iso;
    }

    @Override
    public String getFlash()
    {
        return flash;
    }

    @Override
    public Double getLatitude()
    {
        // The primitive field is boxed, so this never returns null; missing coordinates come back
        // as 0.0.
        return latitude;
    }

    @Override
    public Double getLongitude()
    {
        return longitude;
    }

    @Override
    public String getPermalink()
    {
        return mediaApiObject.permalink;
    }

    @Override
    public String getPresetShortName()
    {
        return presetShortName;
    }

    @Override
    public int getPresetColor()
    {
        return presetColor;
    }

    @Override
    public String getShareLink()
    {
        return mediaApiObject.share_link;
    }

    @Override
    public boolean getShowLocation()
    {
        // Only the value 1 means the location may be shown; any other value hides it.
        return mediaApiObject.show_location == 1;
    }

    @Override
    public int getWidth()
    {
        return mediaApiObject.width;
    }

    @Override
    public int getHeight()
    {
        return mediaApiObject.height;
    }

    @Override
    public String getImageId()
    {
        return mediaApiObject._id;
    }

    @Override
    public String getResponsiveUrl()
    {
        return mediaApiObject.responsive_url;
    }

    @Override
    public String getSiteId()
    {
        return siteId;
    }

    @Override
    public String getDescription()
    {
        return mediaApiObject.description;
    }

    @Override
    public String getGridName() {
        return mediaApiObject.grid_name;
    }

    @Override
    public String getSubdomain() {
        return mediaApiObject.perma_subdomain;
    }

    /* Parcelable Constructor */

    protected GridImageModel(Parcel parcel)
    {
        // Reads fields in exactly the order writeToParcel writes them, starting with the wrapped
        // object under its own class loader.
        this.mediaApiObject = parcel.readParcelable(MediaApiObject.class.getClassLoader());
        this.siteId = parcel.readString();
        this.dateTimeCreation = parcel.readString();
        this.aperture = parcel.readString();
        this.iso = parcel.readString();
        this.flash = parcel.readString();
        this.longitude = parcel.readDouble();
        this.latitude = parcel.readDouble();
        this.presetShortName = parcel.readString();
        this.presetColor = parcel.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The incoming flags are passed on to the nested parcelable.
        dest.writeParcelable(mediaApiObject, flags);
        dest.writeString(siteId);
        dest.writeString(dateTimeCreation);
        dest.writeString(aperture);
        dest.writeString(iso);
        dest.writeString(flash);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(presetShortName);
        dest.writeInt(presetColor);
    }
}
