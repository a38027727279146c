package com.galledor.cam.grid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.UserSignedInEvent;
import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.logging.C;

/**
 * Fetches the signed-in user's account and grid data (GridProfileUserDataCallback stores them in
 * AccountSettings) and then broadcasts "com.galledor.cam.gridprofileservice.receiver" so that the
 * screens re-read the login state. A sign-in or sign-up start also tracks its analytics event once
 * the user data came back.
 */
public class GridProfileService extends Service {
    public static final String TAG = "GridProfileService";

    private static final String PULL_TYPE_KEY = "pull_type_key";
    private static final String REFERRER_KEY = "referrer_key";

    private static final int PULL_UPDATE = 0;
    private static final int PULL_SIGN_IN = 1;
    private static final int PULL_SIGN_UP = 2;

    /**
     * Refreshes the stored account and grid data.
     */
    public static void startGridUpdateService(Context context) {
        startService(context, new Intent(context, GridProfileService.class));
    }

    /**
     * Loads the account of a user who has just signed in.
     */
    public static void startGridSignInService(Context context) {
        Intent intent = new Intent(context, GridProfileService.class);
        intent.putExtra(PULL_TYPE_KEY, PULL_SIGN_IN);
        startService(context, intent);
    }

    /**
     * Loads the account of a user who has just signed up; referrer names where the sign-up began.
     */
    public static void startGridSignUpService(String referrer, Context context) {
        Intent intent = new Intent(context, GridProfileService.class);
        intent.putExtra(PULL_TYPE_KEY, PULL_SIGN_UP);
        intent.putExtra(REFERRER_KEY, referrer);
        startService(context, intent);
    }

    private static void startService(Context context, Intent intent) {
        C.i(TAG, "Starting the grid profile service.");
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            intent = new Intent(this, GridProfileService.class);
        }
        UserNetworkController.getUser(this, new GridProfileUserDataCallback(this, intent));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Pulls the user's sync records off the main thread.
     */
    void pullSyncData() {
        new Thread(new GridProfileSyncRunnable(this)).start();
    }

    /**
     * Tracks the sign-in or sign-up that started this pull.
     */
    void handlePullIntent(Intent intent) {
        switch (intent.getIntExtra(PULL_TYPE_KEY, PULL_UPDATE)) {
            case PULL_SIGN_IN:
                A.with(this).track(new UserSignedInEvent());
                break;
            case PULL_SIGN_UP:
                A.with(this).track(new UserSignedUpEvent(intent.getStringExtra(REFERRER_KEY)));
                break;
            default:
                break;
        }
    }
}
