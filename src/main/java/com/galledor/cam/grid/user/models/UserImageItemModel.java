/*
 * Adapts one grid image from the API to the app's image-detail and selection interfaces. The
 * constructor reads the media object once and turns the capture time, exposure values, flash mode,
 * coordinates and preset into display fields that stay fixed. Most other getters read straight
 * through to the media object, and the two setters write into it. Parceling writes the media
 * object and then the derived fields, and the Parcel constructor reads them back in the same
 * order. Equality and hashing go by image id alone.
 */
package com.galledor.cam.grid.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.MediaApiObject;

import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.ImageModelUtil;
import com.galledor.cam.utility.Utility;

/**
 * An image of a user's grid, wrapping the media object of the API. Display strings and coordinates
 * are derived once, at construction; caption and location flag can be edited afterwards.
 */
public class UserImageItemModel implements ImageMeta, ISelectableImageModel
{
    public static final Parcelable.Creator<UserImageItemModel> CREATOR = new UserImageItemModelCreator();

    /**
     * Held by reference, so setDescription and setShowLocation also change the object the caller
     * passed in.
     */
    private MediaApiObject mediaApiObject;
    private boolean selected;

    private String siteId;
    private String dateTimeCreation;
    private String aperture;
    private String iso;
    private String flash;
    private Double latitude;
    private Double longitude;

    private String presetShortName;
    private int presetColor;

    public UserImageItemModel(MediaApiObject mediaApiObject)
    {
        this.mediaApiObject = mediaApiObject;
        siteId = String.valueOf(mediaApiObject.site_id);

        dateTimeCreation = ImageModelUtil.getDateTimeCreation(mediaApiObject.capture_date_ms);
        // Without image meta, aperture, iso and flash stay null; with meta but no flash mode, only
        // flash stays null.
        if (mediaApiObject.image_meta != null)
        {
            aperture = String.valueOf(mediaApiObject.image_meta.aperture);
            iso = String.valueOf(mediaApiObject.image_meta.iso);
            if (mediaApiObject.image_meta.flash_mode != null)
            {
                flash = ImageModelUtil.getFlashDisplay(mediaApiObject.image_meta.flash_mode);
            }
        }
        // The array holds longitude first, then latitude.
        if (mediaApiObject.location_coords != null && mediaApiObject.location_coords.length > 1)
        {
            // For coordinates {-122.4, 37.7}, longitude becomes -122.4 and latitude 37.7; an array
            // with fewer than two entries leaves both null.
            longitude = mediaApiObject.location_coords[0];
            latitude = mediaApiObject.location_coords[1];
        }
        // With no preset, presetShortName stays null and presetColor stays 0; a preset without a
        // colour also keeps 0.
        if (mediaApiObject.preset != null)
        {
            presetShortName = mediaApiObject.preset.short_name;
            if (mediaApiObject.preset.color != null)
            {
                presetColor = ImageModelUtil.parseColor(mediaApiObject.preset.color);
            }
        }
    }

    @Override
    public String getIdStr()
    {
        // Always throws; callers identify these items through getImageId instead.
        throw new AssertionError("getIdStr() shouldn't be called on a UserImageItemModel!");
    }

    @Override
    public FeedModel.VscoItemModelType getItemType()
    {
        return FeedModel.VscoItemModelType.IMAGE;
    }

    @Override
    public String getImageId()
    {
        return mediaApiObject._id;
    }

    @Override
    public String getSiteId()
    {
        return siteId;
    }

    @Override
    public String getGridName()
    {
        return mediaApiObject.grid_name;
    }

    @Override
    public String getSubdomain()
    {
        return mediaApiObject.perma_subdomain;
    }

    @Override
    public String getDescription()
    {
        return mediaApiObject.description;
    }

    public void setDescription(String description)
    {
        mediaApiObject.description = description;
    }

    @Override
    public String getResponsiveUrl()
    {
        return mediaApiObject.responsive_url;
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

    /**
     * The curator's grid name when the image was reposted from another grid, else null.
     */
    public String getViaName()
    {
        return mediaApiObject.via_name;
    }

    public String getViaSiteId()
    {
        return String.valueOf(mediaApiObject.via_id);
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
    public String getDateTimeCreation()
    {
        return dateTimeCreation;
    }

    @Override
    public String getShareLink()
    {
        return mediaApiObject.share_link;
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
    public String getFlash()
    {
        return flash;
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
    public Double getLatitude()
    {
        return latitude;
    }

    @Override
    public Double getLongitude()
    {
        return longitude;
    }

    @Override
    public boolean getShowLocation()
    {
        // Only a value of exactly 1 shows the location.
        return mediaApiObject.show_location == 1;
    }

    public void setShowLocation(boolean showLocation)
    {
        // Stores the flag as 1 or 0 in the media object, so it is carried along when the object is
        // parceled.
        mediaApiObject.show_location = showLocation ? 1 : 0;
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof UserImageItemModel))
        {
            return false;
        }
        // Items of the same image are equal; a null image id equals nothing.
        String imageId = getImageId();
        return imageId != null && imageId.equals(((UserImageItemModel) o).getImageId());
    }

    @Override
    public int hashCode()
    {
        // Hashes the same image id that equals compares, so items that are equal also have equal
        // hashes.
        return Utility.hashCode(getImageId());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. The selected flag is not written, so restored
     * models start unselected.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The media object goes first; the Parcel constructor reads it back with MediaApiObject's
        // class loader.
        dest.writeParcelable(mediaApiObject, flags);
        dest.writeString(siteId);
        dest.writeString(dateTimeCreation);
        dest.writeString(aperture);
        dest.writeString(iso);
        dest.writeString(flash);
        // writeValue, unlike writeDouble, accepts a null Double, so a missing coordinate stays
        // null after the round trip.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(presetShortName);
        dest.writeInt(presetColor);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a change to either method must be
     * made in the other as well.
     */
    public UserImageItemModel(Parcel in)
    {
        mediaApiObject = in.readParcelable(MediaApiObject.class.getClassLoader());
        siteId = in.readString();
        dateTimeCreation = in.readString();
        aperture = in.readString();
        iso = in.readString();
        flash = in.readString();
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        presetShortName = in.readString();
        presetColor = in.readInt();
    }
}
