package com.galledor.cam.utility;

import android.location.Location;
import android.media.ExifInterface;

import com.galledor.logging.C;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an image's EXIF tags and carries them, edited, to another file: the exported image gets
 * the source's tags plus the app's description, author and software, without orientation or
 * thumbnail, and without location when the user keeps location private.
 */
public class ExifUtility {
    private static final String TAG = ExifUtility.class.getSimpleName();
    private static final String APP_NAME = "Galledor Cam";

    private static final String[] COPIED_TAGS = {
            ExifInterface.TAG_APERTURE, ExifInterface.TAG_DATETIME, ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF, ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_PROCESSING_METHOD, ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_ISO,
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_IMAGE_DESCRIPTION, ExifInterface.TAG_ARTIST, ExifInterface.TAG_SOFTWARE,
            ExifInterface.TAG_COPYRIGHT, ExifInterface.TAG_DATETIME_ORIGINAL
    };
    private static final String[] LOCATION_TAGS = {
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF, ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_GPS_PROCESSING_METHOD, ExifInterface.TAG_GPS_TIMESTAMP
    };

    private final Map<String, String> tags = new HashMap<>();
    private final float[] latLong = new float[2];
    private boolean hasLocation;

    public ExifUtility(String path) {
        ExifInterface exif = open(path);
        if (exif != null) {
            for (String tag : COPIED_TAGS) {
                String value = exif.getAttribute(tag);
                if (value != null) {
                    tags.put(tag, value);
                }
            }
            hasLocation = exif.getLatLong(latLong);
        }
    }

    private static ExifInterface open(String path) {
        try {
            return path == null ? null : new ExifInterface(path);
        } catch (IOException e) {
            C.e(TAG, "Could not read EXIF of " + path + ": " + e.getMessage());
            return null;
        }
    }

    public String getISO() {
        return tags.get(ExifInterface.TAG_ISO);
    }

    public String getAperture() {
        return tags.get(ExifInterface.TAG_APERTURE);
    }

    /**
     * @return "On" when the EXIF Flash value records that the flash fired (bit 0), "Off" when it
     * did not, null when the image records no flash
     */
    public String getFlash() {
        String flash = tags.get(ExifInterface.TAG_FLASH);
        return flash == null ? null : (Integer.parseInt(flash) & 1) == 1 ? "On" : "Off";
    }

    public String getTimeTaken() {
        String original = tags.get(ExifInterface.TAG_DATETIME_ORIGINAL);
        return original != null ? original : tags.get(ExifInterface.TAG_DATETIME);
    }

    /**
     * @return {latitude, longitude}, or null when the image has no location
     */
    public double[] getLocation() {
        return hasLocation ? new double[]{latLong[0], latLong[1]} : null;
    }

    public void appendVSCOStringsToExifData(String description, String author, String software) {
        putIfNotNull(ExifInterface.TAG_IMAGE_DESCRIPTION, description);
        putIfNotNull(ExifInterface.TAG_ARTIST, author);
        putIfNotNull(ExifInterface.TAG_COPYRIGHT, author);
        putIfNotNull(ExifInterface.TAG_SOFTWARE, software);
    }

    private void putIfNotNull(String tag, String value) {
        if (value != null) {
            tags.put(tag, value);
        }
    }

    public void clearOrientationFromExif() {
        tags.put(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
    }

    /**
     * The exported file gets no copy of the source's thumbnail (none is carried over).
     */
    public void clearThumbnailFromExif() {
        tags.remove("ThumbnailImage");
    }

    public void stripLocationData() {
        for (String tag : LOCATION_TAGS) {
            tags.remove(tag);
        }
        hasLocation = false;
    }

    /**
     * Writes the carried tags into the file at path; the location tags are cleared there when
     * they were stripped.
     */
    public void saveExifDataToFile(String path) {
        ExifInterface exif = open(path);
        if (exif == null) {
            return;
        }
        for (String tag : COPIED_TAGS) {
            exif.setAttribute(tag, tags.get(tag));
        }
        save(exif, path);
    }

    public void stripExifLocationDataOnFile(String path) {
        ExifInterface exif = open(path);
        if (exif == null) {
            return;
        }
        for (String tag : LOCATION_TAGS) {
            exif.setAttribute(tag, null);
        }
        save(exif, path);
    }

    private static void save(ExifInterface exif, String path) {
        try {
            exif.saveAttributes();
        } catch (IOException e) {
            C.e(TAG, "Could not save EXIF of " + path + ": " + e.getMessage());
        }
    }

    /**
     * Writes the location into the image's GPS tags.
     */
    public static void addLocationData(Location location, String path) {
        ExifInterface exif = open(path);
        if (exif == null || location == null) {
            return;
        }
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toRational(location.getLatitude()));
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, location.getLatitude() < 0 ? "S" : "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toRational(location.getLongitude()));
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, location.getLongitude() < 0 ? "W" : "E");
        save(exif, path);
    }

    /**
     * Degrees as the EXIF "d/1,m/1,s/1000" rational triple.
     */
    private static String toRational(double coordinate) {
        double value = Math.abs(coordinate);
        int degrees = (int) value;
        value = (value - degrees) * 60;
        int minutes = (int) value;
        int seconds = (int) Math.round((value - minutes) * 60 * 1000);
        return degrees + "/1," + minutes + "/1," + seconds + "/1000";
    }

    /**
     * The description for an exported image: the preset it was processed with, when the user
     * exports that information.
     */
    public static String getExifDescriptionString(String presetName, boolean includeEffects) {
        if (includeEffects && presetName != null) {
            return String.format("Processed with %s with %s preset", APP_NAME, presetName);
        }
        return String.format("Processed with %s", APP_NAME);
    }

    public static String getExifSoftwareString() {
        return APP_NAME + " " + Utility.getVersionString();
    }

    /**
     * @return the image's EXIF rotation in degrees: 0, 90, 180 or 270
     */
    public static int getOrientationFromFilePath(String path) {
        ExifInterface exif = open(path);
        int orientation = exif == null ? ExifInterface.ORIENTATION_NORMAL
                : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
