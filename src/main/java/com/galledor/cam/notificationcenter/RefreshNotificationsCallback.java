package com.galledor.cam.notificationcenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import java.util.LinkedHashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A callback for refreshing new notifications with the first page.
 */
final class RefreshNotificationsCallback implements Callback
{
    final NotificationCenterController controller;
    final Context context;
    final PullToRefreshLayout layout;

    RefreshNotificationsCallback(NotificationCenterController controller,
                                 Context context, PullToRefreshLayout layout)
    {
        super();
        this.controller = controller;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public final void success(Object o, Response response)
    {
        //this callback is only called if the pull is successful
        JsonElement element = (JsonElement)o;

        //the map may be empty; it is still passed on to the model and the controller
        LinkedHashMap<String, Notification> resultMap =
                NotificationCenterController.parseNotifications(element);
        controller.model.setIsPulling(false);
        // Existing entries are marked read before the new page is added, so the new page keeps its
        // own state.
        controller.model.setNotificationsToRead();
        controller.model.addNotificationsToFront(resultMap);

        // Both flags are true here, even when the map is empty.
        NotificationCenterController.updateCursors(controller, context,
                element, true, true);

        // The refresh indicator is ended on success as well as on failure.
        layout.onRefreshingComplete();
    }

    @Override
    public final void failure(RetrofitError error)
    {
        NotificationCenterController.handleNotificationsError(controller, error);

        // Without this, the refresh layout would stay in its refreshing state after a failed pull.
        layout.onRefreshingComplete();
    }
}
