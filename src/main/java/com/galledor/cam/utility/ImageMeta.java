/*
 * Adds upload and capture times, share links, preset, exposure and location metadata to the feed
 * item contract, and gives flash state as the On or Off strings.
 */
package com.galledor.cam.utility;

public interface ImageMeta extends FeedModel {

    String FLASH_ON = "On";
    String FLASH_OFF = "Off";

    long getUploadDateMs();
    long getCaptureDateMs();

    String getDateTimeCreation();
    String getShareLink();
    String getPermalink();
    String getPresetShortName();

    String getFlash();
    String getAperture();
    String getIso();

    Double getLatitude();
    Double getLongitude();
    boolean getShowLocation();

    int getPresetColor();
}
