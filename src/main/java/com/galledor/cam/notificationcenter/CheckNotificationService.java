package com.galledor.cam.notificationcenter;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.utility.NotificationCenterNetworkController;
import com.galledor.logging.C;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Asks the server for the signed-in user's newest notifications. When some are new, their count
 * is stored and NEW_NOTIFICATIONS_ACTION is broadcast so the side panel lights its dot (and the
 * explore feed header's action, for its count).
 */
public class CheckNotificationService extends IntentService {
    static final String TAG = CheckNotificationService.class.getSimpleName();
    public static final String NEW_NOTIFICATIONS_ACTION = "com.galledor.cam.notificationcenter.NEW_NOTIFICATIONS";
    /** The explore feed header's notification count listens for this one. */
    static final String FEED_NEW_NOTIFICATIONS_ACTION = "notification.check.new.notification";

    public CheckNotificationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!GridManager.isGridActive(this)) {
            C.i(TAG, "No signed-in user with a grid; notifications are not checked.");
            return;
        }
        NotificationCenterNetworkController.getNotifications(AccountSettings.getSiteId(this), null, null,
                new NotificationCenterModel(this).getLastUsedCursor(this), -1, this,
                new CheckNotificationCallback(this, System.currentTimeMillis()));
    }

    /**
     * True when the response lists at least one notification marked new.
     */
    static boolean hasNewNotifications(JsonElement response) {
        return countNewNotifications(response) > 0;
    }

    private static int countNewNotifications(JsonElement response) {
        if (response == null || !response.isJsonObject() || !response.getAsJsonObject().has("items")
                || !response.getAsJsonObject().get("items").isJsonArray()) {
            return 0;
        }
        int count = 0;
        for (JsonElement item : response.getAsJsonObject().getAsJsonArray("items")) {
            JsonElement isNew = item.isJsonObject() ? item.getAsJsonObject().get("is_new") : null;
            if (isNew != null && !isNew.isJsonNull() && isNew.getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Stores that new notifications are waiting, with their count, and tells the open screens.
     */
    static void storeNewNotifications(CheckNotificationService service, JsonObject response) {
        NotificationCenterSettings.setNewNotificationCount(service.getApplicationContext(), countNewNotifications(response));
        NotificationCenterSettings.setAreNewNotificationsAvailable(service.getApplicationContext(), true);
        NotificationCenterSettings.setHasNotifications(service.getApplicationContext(), true);
        LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(new Intent(NEW_NOTIFICATIONS_ACTION));
        LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(new Intent(FEED_NEW_NOTIFICATIONS_ACTION));
    }
}
