package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.cam.vscodaogenerator.PunsEvent;

/**
 * Entry point of the push (PUNS) subscription.
 */
public final class PunsUtil {

    public static final String TAG = PunsUtil.class.getSimpleName();

    /** Sender id of the app's GCM project. */
    static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    private PunsUtil() {
    }

    /**
     * Pings the subscriber service, subscribes this device to the app's events (with its GCM token
     * when there is one) and fetches the events it has not seen.
     */
    public static void subscribeForPuns(Context context) {
        SubscriberNetworkController.ping(context.getApplicationContext(),
                PunsSettings.getRegistrationId(context));
    }

    static void savePunsEvent(Context context, PunsEvent event) {
        PunsDBManager.savePunsEventAsync(context, event, new LoggingPunsEventListener());
    }
}
