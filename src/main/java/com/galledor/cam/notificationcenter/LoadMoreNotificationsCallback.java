/*
 * Handles the reply to a next-page notifications pull. A success parses the JSON into an ordered
 * map, appends it to the end of the model and moves the cursors; failures go to the controller's
 * shared error handler.
 */
package com.galledor.cam.notificationcenter;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A {@link Callback} for pulls of the next page of notifications.
 */
final class LoadMoreNotificationsCallback implements Callback
{
    final NotificationCenterController controller;
    final Context context;

    LoadMoreNotificationsCallback(NotificationCenterController controller, Context context)
    {
        super();
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void success(Object o, Response response)
    {
        //this callback is only called if the pull is successful
        JsonElement element = (JsonElement)o;

        LinkedHashMap<String, Notification> resultMap =
                NotificationCenterController.parseNotifications(element);

        // An empty page adds nothing to the model and leaves the cursors where they were.
        if (!resultMap.isEmpty())
        {
            controller.model.addNotificationsToEnd(resultMap);
            NotificationCenterController.updateCursors(controller, context, element, false, true);
        }
        // Cleared whether or not the page held any notifications.
        controller.model.setIsPulling(false);
    }

    @Override
    public final void failure(RetrofitError error)
    {
        NotificationCenterController.handleNotificationsError(controller, error);
    }
}
