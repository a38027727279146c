package com.galledor.cam.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import co.galledor.vsn.Environment;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.Vsn;

import com.galledor.cam.FeatureToggle;
import com.galledor.cam.R;
import com.galledor.logging.C;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Base urls of the servers (from the API endpoint chosen in the debug settings), image urls,
 * request headers and network state.
 */
public final class NetworkUtils {

    private static final String TAG = NetworkUtils.class.getSimpleName();

    private NetworkUtils() {}

    /**
     * Adds the headers every Vsn request carries besides the user agent and locale.
     */
    public static void addVsnOptionalHeaders() {
        Vsn.optionalHeaders.put("X-Client-Platform", "android");
        Vsn.optionalHeaders.put("X-Client-Device-Model", Build.MODEL);
    }

    /**
     * Points the Vsn APIs at the environment of the chosen API endpoint.
     */
    public static void updateVsnEnvironment(Context context) {
        Vsn.environment = getEnvironment(context);
    }

    private static Environment getEnvironment(Context context) {
        final String endpoint = FeatureToggle.getApiEndpoint(context);
        if (FeatureToggle.DEV_ENDPOINT.equals(endpoint)) {
            return Environment.DEV;
        } else if (FeatureToggle.STAGING_ENDPOINT.equals(endpoint)) {
            return Environment.STAGING;
        }
        return Environment.PRODUCTION;
    }

    /** For example "https://api.prod.example/". */
    public static String getBaseApiUrl(Context context) {
        return getEnvironment(context).getUrl(Subdomain.API.toString());
    }

    public static String getBaseStoreUrl(Context context) {
        return getEnvironment(context).getUrl(Subdomain.STORE.toString());
    }

    public static String getBaseSyncUrl(Context context) {
        return getEnvironment(context).getUrl(Subdomain.SYNC.toString());
    }

    public static String getBaseVscoUrl(Context context) {
        return getEnvironment(context).getUrl(Subdomain.VSCO.toString());
    }

    /**
     * The url of an image at the given width; square crops it to width x width. A url without a
     * scheme (as the API sends them) gets https. No url gives "" (callers parse the result).
     */
    public static String getImgixImageUrl(String url, int width, boolean square) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            sb.append("https://");
        }
        sb.append(url).append(url.contains("?") ? '&' : '?').append("w=").append(width);
        if (square) {
            sb.append("&h=").append(width).append("&fit=crop");
        }
        return sb.toString();
    }

    /**
     * The square profile image of a site; without an image url it is found by its id on the
     * image server. A site with neither gets "" (callers take the url as never null).
     */
    public static String getSitesImageUrl(Context context, String profileImage, String profileImageId, int widthPx) {
        if (TextUtils.isEmpty(profileImage)) {
            if (TextUtils.isEmpty(profileImageId)) {
                return "";
            }
            profileImage = getEnvironment(context).getUrl(Subdomain.IMAGE.toString()) + "img/" + profileImageId;
        }
        return getImgixImageUrl(profileImage, widthPx, true);
    }

    /**
     * The image of a search result: its responsive url, or else its grid's profile image.
     */
    public static String getSearchImageUrl(Context context, String responsiveUrl, String gridImage,
                                           String gridImageId, int widthPx) {
        if (!TextUtils.isEmpty(responsiveUrl)) {
            return getImgixImageUrl(responsiveUrl, widthPx, true);
        }
        return getSitesImageUrl(context, gridImage, gridImageId, widthPx);
    }

    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The message shown for an API error type that came without a message of its own.
     */
    public static String getClientDefinedErrorMessageByType(Context context, String errorType) {
        int messageId = R.string.login_error_network_failed;
        if ("invalid_password".equals(errorType) || "invalid_credentials".equals(errorType)) {
            messageId = R.string.login_error_incorrect;
        } else if ("invalid_email".equals(errorType)) {
            messageId = R.string.error_email_invalid;
        } else if ("email_duplicate".equals(errorType) || "email_in_use".equals(errorType)) {
            messageId = R.string.error_email_duplicate;
        } else if ("already_registered".equals(errorType)) {
            messageId = R.string.create_user_error_already_registered;
        } else if ("invalid_name".equals(errorType)) {
            messageId = R.string.create_user_error_invalid_name;
        } else if ("appid_limit_reached".equals(errorType)) {
            messageId = R.string.login_error_appid_limit_reached;
        }
        return context.getString(messageId);
    }

    /**
     * Url-encodes a query parameter value.
     */
    public static String urlFormatParameterForGET(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            C.exe(TAG, "UTF-8 is not supported.", e);
            return value;
        }
    }

    public static String getUserAgent() {
        return Vsn.userAgent;
    }

    public static String getLocale() {
        return Vsn.locale;
    }
}
