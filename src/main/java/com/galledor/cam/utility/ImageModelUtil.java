/*
 * Static helpers that turn server or EXIF values into display text. They map flash modes to On or
 * Off, parse "r, g, b" color strings, format or shorten dates, reverse-geocode a model's
 * coordinates into a place name, and capitalise a first letter. Each helper returns a fallback
 * instead of throwing for the inputs it guards against: null from getFlashDisplay, 0 from
 * parseColor, and an empty string from the others.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;

import com.galledor.logging.C;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ImageModelUtil {
    private static final String TAG = ImageModelUtil.class.getSimpleName();

    /**
     * Convert the "flash_mode" variable from API into "On" or "Off",
     * or null if the mode is not recognized.
     */
    public static String getFlashDisplay(String modeFromAPI) {
        // modeFromAPI must not be null. Matching is by prefix, so "Auto, Fired" gives On, "Auto,
        // Did not fire" gives Off and "No Flash" gives Off. Anything else gives null.
        String displayString = null;

        if (modeFromAPI.startsWith("On")) {
            displayString = "On";
        } else if (modeFromAPI.startsWith("Off")) {
            displayString = "Off";
        } else if (modeFromAPI.startsWith("No")) {
            displayString = "Off";
        } else if (modeFromAPI.startsWith("Auto")) {
            if (modeFromAPI.contains("Fired")) {
                displayString = "On";
            } else {
                displayString = "Off";
            }
        }

        return displayString;
    }

    public static int parseColor(String colorString) {
        int resultColor = 0;
        try {
            // Example: "255, 128, 0" splits into three parts, the whitespace is stripped and
            // Color.rgb(255, 128, 0) is returned. Parts after the third are ignored. A null
            // string, fewer than three parts or a non-number falls into the catch and returns 0.
            final List<String> rgbAsStringList = Arrays.asList(
                    colorString.split(",")
            );
            resultColor = Color.rgb(
                    Integer.parseInt(
                            rgbAsStringList.get(0).replaceAll("\\s", "")
                    ),
                    Integer.parseInt(
                            rgbAsStringList.get(1).replaceAll("\\s", "")
                    ),
                    Integer.parseInt(
                            rgbAsStringList.get(2).replaceAll("\\s", "")
                    )
            );
        } catch (Exception e) {
            C.exe(TAG,
                    "Error trying to convert preset color string from API into ints: " + colorString, e);
        }

        return resultColor;
    }

    public static String getDateTimeCreation(long captureDateMs) {
        // Uses the same long-date, short-time, GMT formatting that ImageModel's JSON constructor
        // applies to capture_date_ms, with no upper-casing.
        final DateFormat df = DateFormat.getDateTimeInstance(
                DateFormat.LONG,
                DateFormat.SHORT,
                Resources.getSystem().getConfiguration().locale);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        return df.format(new Date(captureDateMs));
    }

    public static String getDate(String dateString) {
        String parsedDateString = "";
        if (dateString != null && !dateString.isEmpty()) {
            String[] parts = dateString.split(" ");
            // Keeps the first three space-separated tokens, so "a b c d" becomes "a b c". Text
            // with fewer than three tokens is returned unchanged, and null or empty text gives "".
            parsedDateString = parts.length < 3
                    ? dateString
                    : parts[0] + " " + parts[1] + " " + parts[2];
        }
        return parsedDateString;
    }

    /**
     * Get the image's location (semantic) from its coordinates
     */
    public static String getLocationFromCoordinates(Context context, ImageMeta imageMeta) {
        String locationName = "";
        // Returns "" when either coordinate is null, when the geocoder finds nothing, or when the
        // lookup throws IOException.
        if (imageMeta.getLatitude() != null && imageMeta.getLongitude() != null) {
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                List<Address> addressList =
                        geocoder.getFromLocation(imageMeta.getLatitude(), imageMeta.getLongitude(), 1);
                if (addressList.size() > 0) {
                    // This is the name of the United States in the default locale's language. For
                    // an address there, the admin area follows the city; for any other country,
                    // the country name does. The city part, when present, ends in ", ".
                    final String country = new Locale("en", "US").getDisplayCountry();
                    final Address bestAddress = addressList.get(0);
                    final String city = bestAddress.getLocality() == null
                            ? ""
                            : bestAddress.getLocality() + ", ";
                    final String state = !country.equals(bestAddress.getCountryName())
                            ? bestAddress.getCountryName()
                            : bestAddress.getAdminArea();
                    locationName = city + state;
                }
            } catch (IOException ex) {
                C.e("Error getting city and country name for detail view");
            }
        }
        return locationName;
    }

    public static String convertStringToTypeSentence(String value) {
        if (value != null && !value.isEmpty()) {
            // Upper-cases only the first character and leaves the rest as it is, so "hello world"
            // becomes "Hello world". Null or empty input gives "".
            String letter = value.substring(0, 1).toUpperCase();
            return letter + value.substring(1);
        }
        return "";
    }
}
