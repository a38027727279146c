package com.galledor.cam.utility;

import android.content.Context;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.VsnUtil;

import com.galledor.cam.network.NetworkUtils;
import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

/**
 * Client for the notification centre: one page of the signed-in user's notifications, with the
 * paging cursors, delivered to a retrofit callback on the main thread.
 */
public class NotificationCenterNetworkController {

    interface NotificationsEndpoint {
        @GET("/2.0/notifications")
        void getNotifications(@Header("Authorization") String authorization,
                              @Query("site_id") String siteId,
                              @Query("cursor") String cursor,
                              @Query("next_cursor") String nextCursor,
                              @Query("last_used_cursor") String lastUsedCursor,
                              @Query("limit") Integer limit,
                              Callback<JsonElement> callback);
    }

    private static final RestAdapterCache restAdapterCache = new RestAdapterCache();

    private NotificationCenterNetworkController() {
    }

    /**
     * @param limit the page size, or a negative number for the server's default
     */
    public static void getNotifications(String siteId, String cursor, String nextCursor, String lastUsedCursor,
                                        int limit, Context context, Callback<JsonElement> callback) {
        restAdapterCache.get(NetworkUtils.getBaseApiUrl(context))
                .create(NotificationsEndpoint.class)
                .getNotifications(VsnUtil.getAuthHeader(VscoSecure.getAuthToken(context)), siteId, cursor, nextCursor,
                        lastUsedCursor, limit < 0 ? null : limit, callback);
    }
}
