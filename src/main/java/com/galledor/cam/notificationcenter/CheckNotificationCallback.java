package com.galledor.cam.notificationcenter;

import com.google.gson.JsonElement;
import com.galledor.logging.C;
import com.galledor.cam.utility.SettingsProcessor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A callback that is triggered for new notification checking.
 */
final class CheckNotificationCallback implements Callback
{
    /**
     * Service whose application context is used to store the check timestamp.
     */
    final CheckNotificationService service;
    /**
     * Time given at construction; this value is what gets stored, not the time the response
     * arrives.
     */
    final long timestamp;

    CheckNotificationCallback(CheckNotificationService service, long timestamp)
    {
        super();
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public final void success(Object o, Response response)
    {
        // The success payload is expected to be a JsonElement; any other type fails this cast.
        JsonElement responseJson = ((JsonElement)o);

        //save the timestamp of the last time this call was made
        //even if the payload is empty
        SettingsProcessor.setLastNotificationTimestamp(service.getApplicationContext(), timestamp);

        // The timestamp above is stored before this check, so a response that fails it still
        // counts as a completed check.
        if (CheckNotificationService.hasNewNotifications(responseJson))
        {
            CheckNotificationService.storeNewNotifications(service, responseJson.getAsJsonObject());
        }
    }

    @Override
    public final void failure(RetrofitError error)
    {
        // On failure nothing is stored, so the previously saved timestamp stays in place.
        C.i(CheckNotificationService.TAG,
                "Failed to pull in Notifications: " + error.getMessage());
    }
}
