/*
 * Feed item for a single image that supplies the metadata shown in a detail view: capture and
 * upload times, camera settings, location, preset and links. Most getters forward to the wrapped
 * content. Optional parts such as image metadata, preset and location are checked first and yield
 * null when absent, or white for the preset color. Options can override the grid name, and the
 * model round-trips through a Parcel with pinned stored as 1 or 0.
 */
package com.galledor.cam.explore;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.ContentImageApiObject;
import co.galledor.vsn.response.FeedApiResponse.FeedApiObject;
import co.galledor.vsn.response.OptionsApiObject;

import com.galledor.cam.utility.FeedModel.VscoItemModelType;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.ImageModelUtil;

public class ExploreImageItemModel implements ImageMeta {
    private ContentImageApiObject mContent;
    private OptionsApiObject mOptions;
    private boolean mPinned;
    private String mIdStr;

    public ExploreImageItemModel(FeedApiObject obj) {
        // Assumes the feed entry's content is an image; other content types throw
        // ClassCastException on this cast.
        mContent = (ContentImageApiObject) obj.getContent();
        mOptions = obj.getOptions();
        mPinned = "pinned".equals(obj.getSubtype());
        mIdStr = obj.getIdStr();
    }

    public ExploreImageItemModel(Parcel in) {
        mContent = in.readParcelable(ContentImageApiObject.class.getClassLoader());
        mOptions = in.readParcelable(OptionsApiObject.class.getClassLoader());
        mPinned = in.readInt() == 1;
        mIdStr = in.readString();
    }

    /**
     * Guards the aperture, ISO and flash getters, which return null when the metadata is missing.
     */
    private boolean hasImageMeta() {
        return mContent.getImageMeta() != null;
    }

    public boolean isPinned() {
        return mPinned;
    }

    @Override
    public String getIdStr() {
        return mIdStr;
    }

    public OptionsApiObject getOptions() {
        return mOptions;
    }

    @Override
    public String getDateTimeCreation() {
        // Formatted from the capture date, not the upload date.
        return ImageModelUtil.getDateTimeCreation(getCaptureDateMs());
    }

    @Override
    public long getUploadDateMs() {
        return mContent.getUploadDate();
    }

    @Override
    public long getCaptureDateMs() {
        return mContent.getCaptureDateMs();
    }

    @Override
    public String getAperture() {
        return hasImageMeta() ? mContent.getImageMeta().getAperture() : null;
    }

    @Override
    public String getIso() {
        return hasImageMeta() ? mContent.getImageMeta().getIso() : null;
    }

    @Override
    public String getFlash() {
        // A null flash value is passed through as null rather than formatted.
        return (hasImageMeta() && mContent.getImageMeta().getFlash() != null) ?
                ImageModelUtil.getFlashDisplay(mContent.getImageMeta().getFlash()) : null;
    }

    @Override
    public Double getLatitude() {
        // The coordinate list holds longitude first and latitude second, so latitude is index 1;
        // for example, [-122.4, 37.8] gives 37.8. A list of any size other than two, or
        // hasLocation() being false, gives null.
        return mContent.hasLocation() &&
               mContent.getLocationCoords() != null &&
               mContent.getLocationCoords().size() == 2 ?
                mContent.getLocationCoords().get(1) : null;
    }

    @Override
    public Double getLongitude() {
        // Same checks as getLatitude(); longitude is index 0, so [-122.4, 37.8] gives -122.4.
        return mContent.hasLocation() &&
               mContent.getLocationCoords() != null &&
               mContent.getLocationCoords().size() == 2 ?
                mContent.getLocationCoords().get(0) : null;
    }

    @Override
    public String getPermalink() {
        return mContent.getPermalink();
    }

    @Override
    public String getPresetShortName() {
        return mContent.getPreset() != null ? mContent.getPreset().getShortName() : null;
    }

    @Override
    public int getPresetColor() {
        // Falls back to Color.WHITE when the image has no preset.
        return mContent.getPreset() != null ? ImageModelUtil.parseColor(mContent.getPreset().getColor()) : Color.WHITE;
    }

    @Override
    public String getShareLink() {
        return mContent.getShareLink();
    }

    @Override
    public boolean getShowLocation() {
        // The content stores this flag as a number; only 1 counts as true.
        return mContent.getShowLocation() == 1;
    }

    @Override
    public int getWidth(){
        return mContent.getWidth();
    }

    @Override
    public int getHeight(){
        return mContent.getHeight();
    }

    @Override
    public String getImageId(){
        return mContent.getId();
    }

    @Override
    public String getResponsiveUrl(){
        return mContent.getResponsiveUrl();
    }

    @Override
    public String getSiteId(){
        return String.valueOf(mContent.getSiteId());
    }

    @Override
    public String getDescription(){
        return mContent.getDescription();
    }

    @Override
    public String getGridName(){
        return (mOptions != null && mOptions.hasGridNameOverride()) ?
                mOptions.getOverride().getGridName() : mContent.getGridName();
    }

    @Override
    public String getSubdomain(){
        // Uses the permalink subdomain, unlike the collection and article models, which use the
        // content's domain.
        return mContent.getPermaSubdomain();
    }

    @Override
    public VscoItemModelType getItemType() {
        return VscoItemModelType.IMAGE;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mContent, 0);
        dest.writeParcelable(mOptions, 0);
        dest.writeInt(mPinned ? 1 : 0);
        dest.writeString(mIdStr);
    }

    public static final Parcelable.Creator<ExploreImageItemModel> CREATOR = new ExploreImageItemModelCreator();
}
