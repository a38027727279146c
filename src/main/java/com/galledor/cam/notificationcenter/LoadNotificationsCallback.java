package com.galledor.cam.notificationcenter;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A callback for the first pull of notifications.
 */
final class LoadNotificationsCallback implements Callback
{
    final NotificationCenterController controller;
    final Context context;

    LoadNotificationsCallback(NotificationCenterController controller, Context context)
    {
        super();
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void success(Object o, Response response)
    {
        //this callback is only called if the pull is successful
        JsonElement firstElement = (JsonElement)o;

        //the map may be empty; it is still passed on to the model and the controller
        LinkedHashMap<String, Notification> resultMap =
                NotificationCenterController.parseNotifications(firstElement);
        // The pulling flag is cleared before the model changes, even when the map is empty.
        controller.model.setIsPulling(false);
        controller.model.addNotificationsToFront(resultMap);

        // Both flags are true only when at least one notification came back.
        NotificationCenterController.updateCursors(controller, context, firstElement,
                !resultMap.isEmpty(), !resultMap.isEmpty());
    }

    @Override
    public final void failure(RetrofitError error)
    {
        NotificationCenterController.handleNotificationsError(controller, error);
    }
}
