package co.galledor.vsn;

import java.util.HashMap;
import java.util.Locale;

import retrofit.RestAdapter;

/**
 * Class for {@link VsnApi} static fields.
 */
public class Vsn {
    /**
     * Read on every VsnApi.getEndpoint call; changing it makes each API rebuild its endpoint on
     * next use.
     */
    public static Environment environment = Environment.PRODUCTION;
    public static RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;
    public static String userAgent = "co.galledor.vsn/1-1.0 " + System.getProperty("http.agent");
    /**
     * Language and country joined by a dash, e.g. "en-US"; an empty country gives "en-".
     */
    public static String locale = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    public static HashMap<String, String> optionalHeaders = new HashMap<>();
    // Cached response only, accepted up to 28 days stale
    public static String cacheControlLocal = "public, only-if-cached, max-stale=2419200";
    // Network response, cacheable for 60 seconds
    public static String cacheControlNetwork = "public, max-age=60";

}
