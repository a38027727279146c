package co.galledor.vsn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Static helpers shared by the {@link VsnApi} subclasses.
 */
public class VsnUtil {

    /**
     * @return the value of the Authorization header for the given access token
     */
    public static String getAuthHeader(String authToken) {
        return "Bearer " + authToken;
    }

    /**
     * @return true when there is an active network that is connected or connecting
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
