package com.galledor.cam.puns;

import android.content.Context;
import android.os.Build;

import co.galledor.vsn.Subdomain;
import co.galledor.vsn.Vsn;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.vscodaogenerator.PunsEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Talks to the PUNS subscriber service: a ping, then the subscription of this device to the
 * app's events, then a poll for the events sent since the last update.
 */
final class SubscriberNetworkController {

    static final String TAG = SubscriberNetworkController.class.getSimpleName();

    private SubscriberNetworkController() {
    }

    private static String getBasePunsUrl() {
        return Vsn.environment.getUrl(Subdomain.PUNS.toString());
    }

    /** Manufacturer and model, e.g. "LGE Nexus 5". */
    static String getDeviceString() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Pings the service; on success the device is registered with the given GCM token. */
    static void ping(Context context, String registrationId) {
        NetworkTaskWrapper.get(getBasePunsUrl() + "1/ping",
                new PingResponseListener(context, registrationId), null, new EventRequestParams(context));
    }

    /** The ping object can be null when the service sent none. */
    static void handlePingRequest(Context context, JSONObject ping) {
        if (ping == null) {
            C.i(TAG, "Ping returned no ping object.");
            return;
        }
        C.i(TAG, "Ping returned " + ping);
    }

    /**
     * Subscribes this device to the app's events. With a GCM token the service pushes the events
     * sent since the last update; without one they are polled once the subscription succeeds.
     */
    static void registerForSubscriptions(Context context, String registrationId) {
        JSONObject request = new JSONObject();
        try {
            for (Map.Entry<String, String> param : new EventRequestParams(context).entrySet()) {
                request.put(param.getKey(), param.getValue());
            }
            request.put("token", registrationId);
            if (registrationId != null) {
                request.put("timestamp", PunsSettings.getLastPunsUpdateTimestamp(context));
            }
            request.put("events", new JSONArray().put(PunsEvent.UPDATES_EVENT));
        } catch (JSONException e) {
            C.exe(TAG, "Failed to build the subscription request", e);
            return;
        }
        NetworkTaskWrapper.post(getBasePunsUrl() + "1/subscribe",
                new SubscriptionCompleteListener(request, request.has("timestamp"), context), request);
    }

    static void pollForEvents(Context context, long lastTimestamp) {
        EventRequestParams params = new EventRequestParams(context);
        params.put("since", String.valueOf(lastTimestamp));
        NetworkTaskWrapper.get(getBasePunsUrl() + "1/events", new PollCompleteListener(context), null, params);
    }

    /** Stores the valid events of a poll response ({"events":[...]}) and posts their notifications. */
    static void handlePollResponse(Context context, JSONObject response) {
        JSONArray events = response == null ? null : response.optJSONArray("events");
        if (events == null) {
            return;
        }
        for (int i = 0; i < events.length(); i++) {
            PunsEvent event = PunsEvent.getEventFromJsonObject(events.optJSONObject(i));
            if (event.isValid()) {
                PunsUtil.savePunsEvent(context, event);
                if (!event.isSilent()) {
                    NotificationUtility.showNotification(context, event);
                }
            }
        }
    }
}
