/*
 * Drives the notification center between the screen and the network. It decides when to request a
 * page, and its static helpers turn a response into model updates. Requests started by the fetch
 * and next-page paths are gated on the model's pulling flag, so at most one of them is in flight.
 * Each request carries the site id from account settings and the per-site last used cursor. Parsed
 * notifications and cursors go into the model, whose triggers notify the observing view, and
 * failures go through handleNotificationsError.
 */
package com.galledor.cam.notificationcenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galledor.logging.C;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.utility.NotificationCenterNetworkController;

import java.util.LinkedHashMap;

import retrofit.Callback;
import retrofit.RetrofitError;

public class NotificationCenterController {

    static final String TAG = NotificationCenterController.class.getSimpleName();
    NotificationCenterModel model;

    // Builds an id-keyed map of the valid notifications in the response's "items" array.
    static LinkedHashMap<String, Notification> parseNotifications(JsonElement returnJson) {
        // LinkedHashMap keeps the server's order; a repeated id keeps its first position but holds
        // the later object.
        LinkedHashMap<String, Notification> notifications = new LinkedHashMap<>();
        if (returnJson != null) {
            // The response must be a JSON object with an "items" array; each element becomes a
            // Notification and only valid ones are kept.
            for (JsonElement notificationElement : returnJson.getAsJsonObject().getAsJsonArray("items")) {
                Notification notification = new Notification(notificationElement);
                if (notification.isValidResponse()) {
                    notifications.put(notification.getId(), notification);
                }
            }
        }
        return notifications;
    }

    // Stores the paging cursors from the response and updates the model's state.
    static void updateCursors(NotificationCenterController controller, Context context, JsonElement returnJson,
            boolean updateLastUsedCursor, boolean hasNotifications) {
        if (returnJson != null && !returnJson.isJsonNull()) {
            JsonObject returnObject = returnJson.getAsJsonObject();
            // cursor, next_cursor and has_next must all be present as non-null values for these
            // reads to succeed.
            String cursor = returnObject.get("cursor").getAsString();
            String nextCursor = returnObject.get("next_cursor").getAsString();
            boolean hasNext = returnObject.get("has_next").getAsBoolean();
            // Only when the caller asks does the returned cursor become this site's last used
            // cursor; the next cursor and has_next are always stored.
            if (updateLastUsedCursor) {
                controller.model.setLastUsedCursor(context, cursor);
            }
            controller.model.setNextCursor(nextCursor);
            controller.model.setHasNext(hasNext);
            controller.model.setHasNotifications(hasNotifications);
            // Each trigger call notifies observers immediately, so the view sees hasNotifications
            // and then the hidden error state in two separate updates.
            controller.model.triggerHideErrorStateView();
        } else {
            C.e(TAG, "Passed-in returnJson is null! Returning.");
        }
    }

    // Stops paging and shows the error state if nothing has been loaded yet.
    static void handleNotificationsError(NotificationCenterController controller, RetrofitError error) {
        // Clearing hasNext stops pullNextPageOfNotifications, and clearing pulling lets a later
        // refresh or load start.
        controller.model.setHasNext(false);
        controller.model.setIsPulling(false);
        C.e(TAG, new StringBuilder("Checking for new Notifications returned an error! ")
                .append(error != null ? error.getMessage() : "").toString());
        // The error state is shown only when nothing is loaded, so items already on screen stay
        // visible after a failed page load.
        if (controller.model.getNotificationsList().isEmpty()) {
            controller.model.triggerShowErrorStateView();
        }
    }

    public NotificationCenterController(NotificationCenterModel model) {
        this.model = model;
    }

    public NotificationCenterModel getModel() {
        return model;
    }

    public void onResume(Context context) {
        // Opening the screen counts as seeing new notifications, so the stored flag and count are
        // reset.
        NotificationCenterSettings.setAreNewNotificationsAvailable(context, false);
        NotificationCenterSettings.setNewNotificationCount(context, 0);
        model.triggerEndlessScrollReset();
        populateInitialNotifications(context);
    }

    public void onPause(Context context) {
        model.storeNotificationCenterState(context);
    }

    private void fetchNotifications(boolean isRefresh, Callback<JsonElement> callback, Context context) {
        // Skipped while a request is running; the flag is set before the call so a second call
        // cannot slip in.
        if (!model.isPulling()) {
            model.setIsPulling(true);
            // A refresh asks from the last used cursor, while an initial load passes null here;
            // both send the last used cursor as the fourth argument.
            String cursor = isRefresh ? model.getLastUsedCursor(context) : null;
            NotificationCenterNetworkController.getNotifications(AccountSettings.getSiteId(context), cursor, null,
                    model.getLastUsedCursor(context), -1, context, callback);
        }
    }

    public void pullNextPageOfNotifications(Context context) {
        // Requires the server to have reported a next page and no request to be running.
        if (model.getHasNext() && !model.isPulling()) {
            model.setIsPulling(true);
            NotificationCenterNetworkController.getNotifications(AccountSettings.getSiteId(context), null,
                    model.getNextCursor(), model.getLastUsedCursor(context), -1,
                    context, new LoadMoreNotificationsCallback(this, context));
        }
    }

    public void onPullToRefresh(PullToRefreshLayout p2rLayout, Context context) {
        fetchNotifications(true, new RefreshNotificationsCallback(this, context, p2rLayout), context);
    }

    public void populateInitialNotifications(Context context) {
        LinkedHashMap<String, Notification> notificationLinkedMap = model.getNotificationsList();
        // A model that already holds notifications, for example one restored from a parcel, is
        // shown again without a network request.
        if (notificationLinkedMap != null && !notificationLinkedMap.isEmpty()) {
            // if the list is already populated
            model.setHasNotifications(true);
            model.triggerHasUpdatedNotificationsMap();
        } else {
            fetchNotifications(false, new LoadNotificationsCallback(this, context), context);
        }
    }

    public void removeNotification(String imageId) {
        model.triggerNotificationRemoval(imageId);
    }

    public void setModel(NotificationCenterModel model) {
        this.model = model;
    }
}
