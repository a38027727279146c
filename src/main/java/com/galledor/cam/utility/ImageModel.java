/*
 * Holds the metadata of one image and builds it in one of three ways: from a Parcel, from a local
 * image id (EXIF tags plus the preset stored for that photo), or from a server JSON object through
 * createImageModel and parseUserImageRows. writeToParcel and the Parcel constructor share a fixed
 * layout: an int array, a double array, a string array, two longs, then three flag bytes. Both
 * must change together. formatDateMs writes captureDateMs as a side effect, so the date-building
 * paths keep captureDateMs and dateTimeCreation in step. Equality and hashing depend only on
 * imageId.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.Effects;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.vsfxdaogenerator.VscoEffect;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageModel implements ImageMeta {
    public static final String IMAGE_MODEL_BUNDLE_KEY = "IMAGE_MODEL_BUNDLE_KEY";
    /**
     * Shared by every instance; parseExifDate resets its time zone to GMT before each parse.
     */
    private static final DateFormat exifDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
    private String imageId;
    private String iso;
    private String flash;
    private String aperture;
    private String presetShortName;
    private String shareLink;
    private String gridName;
    private String siteId;
    private String description;
    private String permalink;
    private String viaName;
    private String viaSiteId;
    private int width;
    private int height;
    /**
     * Stays -1 when no preset is found. A preset whose color string fails to parse gets 0 instead.
     */
    private int presetColor = -1;
    private String dateTimeCreation;
    private long uploadDateMs;
    private long captureDateMs;
    private Double latitude;
    private Double longitude;
    /**
     * Defaults to true, so JSON without "show_location" still lets location_coords be read.
     */
    private boolean showLocation = true;
    private String responsiveUrl;
    private boolean published;
    private boolean video;
    private String videoUrl;

    /**
     * Constructor for creating an ImageModel from a Parcel.
     */
    public ImageModel(final Parcel in) {
        // The array sizes must match the arrays writeToParcel writes (14 strings, 3 ints, 2
        // doubles), because the reads fill arrays of this given size.
        final String[] strings = new String[14];
        final int[] ints = new int[3];
        final double[] doubles = new double[2];

        in.readIntArray(ints);
        height = ints[0];
        width = ints[1];
        presetColor = ints[2];
        in.readDoubleArray(doubles);
        // Neither coordinate can be 181 or more, so writeToParcel stores 181 for a null
        // coordinate. Any smaller value comes back as a number; 181 comes back as null.
        latitude = doubles[0] < 181
                ? doubles[0]
                : null;
        longitude = doubles[1] < 181
                ? doubles[1]
                : null;
        in.readStringArray(strings);
        imageId = strings[0];
        iso = strings[1];
        aperture = strings[2];
        flash = strings[3];
        presetShortName = strings[4];
        description = strings[5];
        shareLink = strings[6];
        gridName = strings[7];
        siteId = strings[8];
        permalink = strings[9];
        viaName = strings[10];
        viaSiteId = strings[11];
        responsiveUrl = strings[12];
        videoUrl = strings[13];

        // The two longs are read in the order writeToParcel wrote them, upload date first.
        uploadDateMs = in.readLong();
        captureDateMs = in.readLong();
        // dateTimeCreation is not parceled; it is rebuilt from captureDateMs (none when it is 0).
        // After a round trip it is upper-cased, unlike the text the JSON constructor produces.
        dateTimeCreation = captureDateMs == 0 ? null : formatDateMs(captureDateMs);
        // Each flag was written as 1 for true and 0 for false, so any other byte reads as false.
        showLocation = in.readByte() == 1;
        published = in.readByte() == 1;
        video = in.readByte() == 1;
    }

    /**
     * Builds the model for a photo in the local library. Width, height, upload date and the
     * server-only fields keep their defaults. If the EXIF date parses, captureDateMs gets set as a
     * side effect of parseExifDate; otherwise it stays 0.
     */
    public ImageModel(String imageId, final Context context) {
        this.imageId = imageId;

        final String imagePath = CamLibrary.getImagePath(imageId, context);
        final ExifUtility exif = new ExifUtility(imagePath);
        iso = exif.getISO();
        aperture = exif.getAperture();
        flash = exif.getFlash();
        dateTimeCreation = parseExifDate(exif.getTimeTaken());
        // A null coordinate array leaves both latitude and longitude null.
        final double[] coords = exif.getLocation();
        latitude = coords != null
                ? coords[0]
                : null;
        longitude = coords != null
                ? coords[1]
                : null;

        // now get the preset info
        final VscoPhoto vsp = DBManager.getVSCOPhotoFromUUID(context.getApplicationContext(), this.imageId);

        if (vsp != null) {
            final String vspPresetName = vsp.getPresetName();
            if (vspPresetName != null) {
                // The VSFX flag picks which table resolves the preset name: the Effects table when
                // it is on, the older EffectDefinition table when it is off. An unknown name is
                // only logged, and the preset fields keep their defaults.
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
                    final VscoEffect vscoEffect = Effects.getInstance(context).getVscoEffect(vspPresetName);
                    if (vscoEffect != null) {
                        presetColor = vscoEffect.getColor();
                        presetShortName = vscoEffect.getShortName();
                    } else {
                        C.e("ImageModel",
                                "Encountered unknown preset name: " + vspPresetName + ".");
                    }
                } else {
                    final EffectDefinition effectDef = VscoCamApplication.effects.getDefinition(vspPresetName);
                    if (effectDef != null) {
                        presetColor = effectDef.color;
                        presetShortName = effectDef.shortName;
                    } else {
                        C.e("ImageModel",
                                "Encountered unknown preset name: " + vspPresetName + ".");
                    }
                }
            }
        }
    }

    /**
     * The keys _id, grid_name, site_id, width, height and responsive_url are required, and a
     * missing one throws JSONException. Every other key is read only when isNull is false, which
     * covers both an absent key and an explicit JSON null.
     */
    protected ImageModel(final JSONObject imageObject) throws JSONException {
        imageId = imageObject.getString("_id");
        gridName = imageObject.getString("grid_name");
        siteId = imageObject.getString("site_id");
        width = imageObject.getInt("width");
        height = imageObject.getInt("height");
        responsiveUrl = imageObject.getString("responsive_url");

        if (!imageObject.isNull("video_url")) {
            videoUrl = imageObject.getString("video_url");
        }

        if (!imageObject.isNull("share_link")) {
            shareLink = imageObject.getString("share_link");
        }

        if (!imageObject.isNull("capture_date_ms")) {
            captureDateMs = imageObject.getLong("capture_date_ms");
            final DateFormat df = getDateFormat();
            // The created time is in GMT time. Change the DateFormat to UTC tz.
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Unlike formatDateMs, this text is not upper-cased and does not pass through
            // formatDateMs.
            dateTimeCreation = df.format(new Date(captureDateMs));
        }

        if (!imageObject.isNull("image_meta")) {
            final JSONObject imageMeta = imageObject.getJSONObject("image_meta");

            if (!imageMeta.isNull("iso")) {
                iso = imageMeta.getString("iso");
            }

            if (!imageMeta.isNull("flash_mode")) {
                // getFlashDisplay may return null for an unrecognised mode, which leaves flash
                // null.
                flash = ImageModelUtil.getFlashDisplay(imageMeta.getString("flash_mode"));
            }

            if (!imageMeta.isNull("aperture")) {
                aperture = imageMeta.getString("aperture");
            }
        }

        if (!imageObject.isNull("preset")) {
            final JSONObject preset = imageObject.getJSONObject("preset");

            if (!preset.isNull("short_name")) {
                presetShortName = preset.getString("short_name");
            }

            if (!preset.isNull("color")) {
                // The color arrives as a comma-separated string such as "255, 128, 0", which
                // parseColor turns into an ARGB int.
                presetColor = ImageModelUtil.parseColor(preset.getString("color"));
            }
        }

        if (!imageObject.isNull("show_location")) {
            showLocation = imageObject.getInt("show_location") == 1;
        }

        // When the location is hidden, the coordinates are skipped entirely, so latitude and
        // longitude stay null even if the server sent them.
        if (showLocation && !imageObject.isNull("location_coords")) {
            final JSONArray coords = imageObject.getJSONArray("location_coords");
            if (!coords.isNull(0) && !coords.isNull(1)) {
                // The server array is ordered longitude first, so index 1 is latitude and index 0
                // is longitude.
                latitude = coords.getDouble(1);
                longitude = coords.getDouble(0);
            }
        }

        if (!imageObject.isNull("description")) {
            description = imageObject.getString("description");
        }

        if (!imageObject.isNull("upload_date_ms")) {
            uploadDateMs = imageObject.getLong("upload_date_ms");
        }

        if (!imageObject.isNull("permalink")) {
            permalink = imageObject.getString("permalink");
        }

        if (!imageObject.isNull("via_name")) {
            viaName = imageObject.getString("via_name");
        }

        if (!imageObject.isNull("via_id")) {
            viaSiteId = imageObject.getString("via_id");
        }

        if (!imageObject.isNull("published")) {
            published = imageObject.getBoolean("published");
        }

        if (!imageObject.isNull("is_video")) {
            video = imageObject.getBoolean("is_video");
        }
    }

    /**
     * Returns a new instance on each call, so callers can switch it to GMT without affecting other
     * callers. It uses the system locale: a long date with a short time.
     */
    private static DateFormat getDateFormat() {
        return DateFormat.getDateTimeInstance(
                DateFormat.LONG,
                DateFormat.SHORT,
                Resources.getSystem().getConfiguration().locale);
    }

    /**
     * Creates an ImageModel from JSON, or returns null if the JSON is malformed.
     *
     * @return An Image model object
     */
    public static ImageModel createImageModel(final JSONObject imageObject) {
        // Stays null when the JSON lacks a required key or holds a value of the wrong type.
        ImageModel imageModel = null;
        try {
            imageModel = new ImageModel(imageObject);
        } catch (JSONException e) {
            C.exe("ImageModel",
                    "Error creating ImageModel from JSON: " + imageObject.toString(), e);
        }

        return imageModel;
    }


    /**
     * Takes the list from the first key present, checked in this order: "media", "feed", "medias".
     * If none is present, the loop runs over an empty array and the method returns an empty list.
     * An entry that fails createImageModel is skipped. A JSONException outside createImageModel,
     * such as an element that is not an object, makes the whole result null, so callers must
     * handle both an empty list and null.
     */
    public static List<ImageModel> parseUserImageRows(final JSONObject responseObject) {
        List<ImageModel> userImageList = new LinkedList<ImageModel>();

        try {
            JSONArray medias = new JSONArray();

            if (responseObject.has("media")) {
                medias = responseObject.getJSONArray("media");
            }
            else if (responseObject.has("feed")) {
                medias = responseObject.getJSONArray("feed");
            }
            else if (responseObject.has("medias")) {
                medias = responseObject.getJSONArray("medias");
            }

            for (int mediaIndex = 0; mediaIndex < medias.length(); ++mediaIndex) {
                JSONObject mediaObject = medias.getJSONObject(mediaIndex);

                // some entries wrap the media in a "content" object
                if (mediaObject.has("content")) {
                    mediaObject = mediaObject.getJSONObject("content");
                }

                final ImageModel imageModel = createImageModel(mediaObject);
                if (imageModel != null) {
                    userImageList.add(imageModel);
                }
            }
        } catch (JSONException e) {
            C.exe("ImageModel",
                    "JSON error when trying to parse JSONArray into imageModels.", e);
            userImageList = null;
        }

        return userImageList;
    }

    /**
     * Stores the timestamp as the capture date and returns it formatted for display.
     */
    private String formatDateMs(long dateMs) {
        captureDateMs = dateMs;
        final DateFormat df = getDateFormat();

        // The created time is in GMT time. Change the DateFormat to UTC tz.
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Upper-cases the formatted text, so a round trip through a Parcel changes
        // dateTimeCreation's case.
        return df.format(captureDateMs).toUpperCase();
    }

    /**
     * Parses EXIF text in the "yyyy:MM:dd HH:mm:ss" layout as a GMT time, then formats it through
     * formatDateMs, which also stores captureDateMs. Null or unparseable text returns null and
     * leaves captureDateMs untouched.
     */
    private String parseExifDate(String dateString) {
        exifDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (dateString != null) {
            try {
                return formatDateMs(exifDateFormat.parse(dateString).getTime());
            } catch (ParseException e) {
                C.exe("ImageModel", "Error formatting date; malformed EXIF data present.", e);
            }
        }
        return null;
    }

    @Override
    public String getResponsiveUrl() {
        return responsiveUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getImageId() {
        return imageId;
    }

    @Override
    public String getDateTimeCreation() {
        return dateTimeCreation;
    }

    @Override
    public long getUploadDateMs() {
        return uploadDateMs;
    }

    @Override
    public long getCaptureDateMs() {
        return captureDateMs;
    }

    @Override
    public String getIso() {
        return iso;
    }

    @Override
    public String getAperture() {
        return aperture;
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
    public String getDescription() {
        return description;
    }

    @Override
    public String getShareLink() {
        return shareLink;
    }

    @Override
    public String getGridName() {
        return gridName;
    }

    /**
     * Throws an assertion error on each call.
     */
    @Override
    public String getSubdomain() {
        throw new AssertionError("getSubdomain() shouldn't be called on an ImageModel!");
    }

    /**
     * Throws an assertion error on each call.
     */
    @Override
    public String getIdStr() {
        throw new AssertionError("getIdStr() shouldn't be called on an ImageModel!");
    }

    @Override
    public String getSiteId() {
        return siteId;
    }

    @Override
    public boolean getShowLocation() {
        return showLocation;
    }

    @Override
    public String getPermalink() {
        return permalink;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int getPresetColor() {
        return presetColor;
    }

    @Override
    public String getPresetShortName() {
        return presetShortName;
    }

    public String getViaName() {
        return viaName;
    }

    public String getViaSiteId() {
        return viaSiteId;
    }

    public boolean getPublished() {
        return published;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    @Override
    public FeedModel.VscoItemModelType getItemType() {
        return FeedModel.VscoItemModelType.IMAGE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Populate a Parcel with the information from this ImageModel.
     * Order of ImageModel properties MUST be MAINTAINED!
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final int[] ints = new int[] {
                height,
                width,
                presetColor
        };

        // A null coordinate becomes 181, which the Parcel constructor's `< 181` check turns back
        // into null.
        final double[] doubles = new double[] {
                latitude == null
                        ? 181
                        : latitude,
                longitude == null
                        ? 181
                        : longitude,
        };

        // Each position here is the index the Parcel constructor reads back, from imageId at 0 to
        // videoUrl at 13. dateTimeCreation is not written.
        final String[] strings = new String[] {
                imageId,
                iso,
                aperture,
                flash,
                presetShortName,
                description,
                shareLink,
                gridName,
                siteId,
                permalink,
                viaName,
                viaSiteId,
                responsiveUrl,
                videoUrl
        };

        dest.writeIntArray(ints);
        dest.writeDoubleArray(doubles);
        dest.writeStringArray(strings);
        dest.writeLong(uploadDateMs);
        dest.writeLong(captureDateMs);
        dest.writeByte((byte) (showLocation
                ? 1
                : 0));
        dest.writeByte((byte) (published
                ? 1
                : 0));
        dest.writeByte((byte) (video
                ? 1
                : 0));
    }

    /**
     * Two ImageModels are equal when they share a non-null image id.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageModel)) {
            return false;
        }
        ImageModel imageModel = (ImageModel) o;
        return imageId != null && imageId.equals(imageModel.imageId);
    }

    @Override
    public int hashCode() {
        // Uses only imageId, matching equals, so two models for the same image hash alike.
        return Utility.hashCode(imageId);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild ImageModel objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<ImageModel> CREATOR = new ImageModelCreator();
}
