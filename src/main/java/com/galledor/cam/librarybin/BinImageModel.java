/*
 * Adapts a CollectionMediaApiObject from the collections API into an image model for the Bin grid.
 * The constructor precomputes display strings and coordinates once, while most getters read
 * straight through to the API object. Instances can be written to and rebuilt from a Parcel, with
 * both sides relying on the same field order. Two models are equal when their API objects share a
 * non-null _id.
 */
package com.galledor.cam.librarybin;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.CollectionMediaApiObject;

import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.ImageModelUtil;

public class BinImageModel implements ISelectableImageModel, ImageMeta {
    private static final String logTag = BinImageModel.class.getSimpleName();

    private CollectionMediaApiObject apiObject;
    /**
     * Selection is not written to the Parcel, so a rebuilt model starts unselected.
     */
    private boolean selected;

    // Stuff from ImageMeta interface
    private String siteId;
    private String dateTimeCreation;
    private String aperture;
    private String iso;
    private String flash;
    private Double latitude;
    private Double longitude;

    // Stuff from preset object
    private String presetShortName;
    private int presetColor;

    // Constructor
    public BinImageModel(CollectionMediaApiObject apiObject) {
        this.apiObject = apiObject;
        // site_id is stored in string form here, so a later change to the API object's site_id
        // does not show through getSiteId.
        siteId = String.valueOf(apiObject.site_id);

        dateTimeCreation = ImageModelUtil.getDateTimeCreation(apiObject.capture_date_ms);
        // With no image_meta, aperture, iso and flash all stay null; flash also stays null when
        // image_meta has no flash_mode.
        if (apiObject.image_meta != null) {
            aperture = String.valueOf(apiObject.image_meta.aperture);
            iso = String.valueOf(apiObject.image_meta.iso);
            if (apiObject.image_meta.flash_mode != null) {
                flash = ImageModelUtil.getFlashDisplay(apiObject.image_meta.flash_mode);
            }
        }
        // Coordinates arrive as longitude then latitude. With fewer than two entries both stay
        // null, e.g. a one-element array yields no location.
        if (apiObject.location_coords != null && apiObject.location_coords.length > 1) {
            longitude = apiObject.location_coords[0];
            latitude = apiObject.location_coords[1];
        }
        if (apiObject.preset != null) {
            presetShortName = apiObject.preset.short_name;
            // Without a preset color, presetColor keeps its default of 0.
            if (apiObject.preset.color != null) {
                presetColor = ImageModelUtil.parseColor(apiObject.preset.color);
            }
        }
    }

    // Getter stuff - ImageMeta Interface
    @Override
    public int getWidth() {
        return apiObject.width;
    }

    @Override
    public int getHeight() {
        return apiObject.height;
    }

    @Override
    public String getImageId() {
        return apiObject._id;
    }

    @Override
    public String getResponsiveUrl() {
        return apiObject.responsive_url;
    }

    @Override
    public String getSiteId() {
        return siteId;
    }

    @Override
    public String getDescription() {
        return apiObject.description;
    }

    @Override
    public String getGridName() {
        return apiObject.grid_name;
    }

    @Override
    public String getSubdomain() {
        return apiObject.perma_subdomain;
    }

    @Override
    public String getIdStr() {
        // Bin models are identified through getImageId; calling this accessor throws instead of
        // returning a value.
        throw new AssertionError("getIdStr() shouldn't be called on a BinImageModel!");
    }

    @Override
    public long getUploadDateMs() {
        return apiObject.upload_date;
    }

    @Override
    public long getCaptureDateMs() {
        return apiObject.capture_date_ms;
    }

    @Override
    public String getDateTimeCreation() {
        return dateTimeCreation;
    }

    @Override
    public String getAperture() {
        return aperture;
    }

    @Override
    public String getIso() {
        return iso;
    }

    @Override
    public String getFlash() {
        return flash;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public String getPermalink() {
        return apiObject.permalink;
    }

    @Override
    public String getPresetShortName() {
        return presetShortName;
    }

    @Override
    public int getPresetColor() {
        return presetColor;
    }

    public boolean getPublished() {
        return apiObject.published;
    }

    public void setPublished(boolean isPublished) {
        // This writes through to the wrapped API object, so getPublished and any later parcelling
        // see the new value.
        this.apiObject.published = isPublished;
    }

    @Override
    public String getShareLink() {
        return apiObject.share_link;
    }

    @Override
    public boolean getShowLocation() {
        // Only the value 1 counts as showing the location; 0 or any other number reads as hidden.
        return apiObject.show_location == 1;
    }

    @Override
    public FeedModel.VscoItemModelType getItemType() {
        return FeedModel.VscoItemModelType.IMAGE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor exactly,
        // because Parcel values carry no names.
        dest.writeParcelable(apiObject, flags);
        dest.writeInt(presetColor);
        // 181 marks a missing coordinate
        dest.writeDouble(longitude == null ? 181 : longitude);
        dest.writeDouble(latitude == null ? 181 : latitude);
        dest.writeString(flash);
        dest.writeString(siteId);
        dest.writeString(dateTimeCreation);
        dest.writeString(aperture);
        dest.writeString(iso);
        dest.writeString(presetShortName);
    }

    public BinImageModel(Parcel in) {
        apiObject = in.readParcelable(CollectionMediaApiObject.class.getClassLoader());
        presetColor = in.readInt();
        double longitude = in.readDouble();
        // Any value of 181 or more turns back into null, so a written 181 round-trips as a missing
        // coordinate, while a value such as -73.9 comes back unchanged.
        this.longitude = longitude < 181 ? longitude : null;
        double latitude = in.readDouble();
        this.latitude = latitude < 181 ? latitude : null;
        flash = in.readString();
        siteId = in.readString();
        dateTimeCreation = in.readString();
        aperture = in.readString();
        iso = in.readString();
        presetShortName = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BinImageModel)) {
            return false;
        }
        // The instanceof check guarantees this cast. Comparison is by _id alone, so a model whose
        // _id is null equals nothing, not even itself.
        ImageMeta imageMeta = (ImageMeta) o;
        return apiObject._id != null && apiObject._id.equals(imageMeta.getImageId());
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, which stays consistent with equals.
        return apiObject._id == null ? 0 : apiObject._id.hashCode();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BinImageModel> CREATOR = new BinImageModelCreator();
}
