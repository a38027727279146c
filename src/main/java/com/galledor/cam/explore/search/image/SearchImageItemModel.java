package com.galledor.cam.explore.search.image;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.search_api.SearchImagesApiObject;

import com.galledor.cam.utility.ImageMeta;

/**
 * One image hit from image search. A search hit carries the image's id, size, caption, grid,
 * location and user, but no capture metadata: those getters return null, as for a feed image
 * without image meta, and the detail view fetches them with the media.
 */
public class SearchImageItemModel implements ImageMeta {
    private final SearchImagesApiObject apiObject;

    public SearchImageItemModel(SearchImagesApiObject apiObject) {
        this.apiObject = apiObject;
    }

    public SearchImageItemModel(Parcel in) {
        this.apiObject = in.readParcelable(SearchImagesApiObject.class.getClassLoader());
    }

    @Override
    public String getIdStr() {
        return apiObject._meta != null ? apiObject._meta._id : apiObject.imageId;
    }

    @Override
    public String getImageId() {
        return apiObject.imageId;
    }

    @Override
    public String getSiteId() {
        return String.valueOf(apiObject.grid.siteId);
    }

    @Override
    public String getGridName() {
        return apiObject.grid.name;
    }

    @Override
    public String getSubdomain() {
        return apiObject.grid.subdomain;
    }

    @Override
    public String getDescription() {
        return apiObject.description;
    }

    @Override
    public String getResponsiveUrl() {
        return apiObject.responsive_url;
    }

    @Override
    public int getWidth() {
        return apiObject.dimensions.width;
    }

    @Override
    public int getHeight() {
        return apiObject.dimensions.height;
    }

    @Override
    public VscoItemModelType getItemType() {
        return VscoItemModelType.IMAGE;
    }

    @Override
    public long getUploadDateMs() {
        return 0;
    }

    @Override
    public long getCaptureDateMs() {
        return 0;
    }

    @Override
    public String getDateTimeCreation() {
        return null;
    }

    /**
     * Joins the grid's domain and the image id under a media path.
     */
    @Override
    public String getShareLink() {
        return "http://photos.example/" + apiObject.grid.domain + "/media/" + apiObject.imageId;
    }

    @Override
    public String getPermalink() {
        return null;
    }

    @Override
    public String getPresetShortName() {
        return null;
    }

    @Override
    public String getFlash() {
        return null;
    }

    @Override
    public String getAperture() {
        return null;
    }

    @Override
    public String getIso() {
        return null;
    }

    @Override
    public Double getLatitude() {
        return apiObject.location != null ? apiObject.location.lat : null;
    }

    @Override
    public Double getLongitude() {
        return apiObject.location != null ? apiObject.location.lon : null;
    }

    @Override
    public boolean getShowLocation() {
        return apiObject.location != null;
    }

    @Override
    public int getPresetColor() {
        // No preset is known, so the colour is white as for an image without a preset.
        return Color.WHITE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(apiObject, 0);
    }

    public static final Parcelable.Creator<SearchImageItemModel> CREATOR = new SearchImageItemModelCreator();
}
