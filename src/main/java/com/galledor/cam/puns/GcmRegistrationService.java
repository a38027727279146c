package com.galledor.cam.puns;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.galledor.logging.C;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

/**
 * Registers the app with GCM (when Google Play services are there), keeps the token and subscribes
 * for PUNS with it. Started wakefully by VscoUpdateBroadcastReceiver, so it releases the wake lock
 * when done.
 */
public class GcmRegistrationService extends IntentService {

    private static final String TAG = GcmRegistrationService.class.getSimpleName();

    public GcmRegistrationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                    == ConnectionResult.SUCCESS) {
                String token = InstanceID.getInstance(this).getToken(PunsUtil.GCM_SENDER_ID,
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                PunsSettings.setRegistrationId(this, token);
            } else {
                C.i(TAG, "Google Play services are not available: no GCM token.");
            }
            PunsUtil.subscribeForPuns(this);
        } catch (Exception e) {
            C.exe(TAG, "GCM registration failed", e);
        } finally {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
