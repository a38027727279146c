/*
 * Base activity that ties shared services to each screen's lifecycle. onStart binds the banner
 * service and onStop unbinds it. onResume registers the ping, sync and connectivity receivers,
 * starts sync pulling and schedules the repeating notification-check alarm, and onPause undoes
 * each of these. onCreate may divert to the SQLite migration screen. The banner helpers forward to
 * the service only while an instance is set and marked bound, and the paused flag gates banner
 * hiding on focus loss.
 */
package com.galledor.cam;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galledor.logging.C;
import com.galledor.cam.grid.PingInterface;
import com.galledor.cam.grid.PingInterface.Response;
import com.galledor.cam.notificationcenter.CheckNotificationReceiver;
import com.galledor.cam.puns.BannerService;
import com.galledor.cam.sync.SQLiteMigrationActivity;
import com.galledor.cam.sync.VscoSync;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;

/**
 * Base activity: binds the banner service, registers the common receivers and
 * manages sync and the notification check alarm.
 */
public abstract class VscoActivity extends FragmentActivity {

    /**
     * Every activity binds to the banner service to display banners; this tracks whether
     * it is bound.
     */
    protected boolean bannerServiceBound;
    /**
     * Created in onCreate and passed to both bindService and unbindService, so the two calls refer
     * to the same connection.
     */
    private ServiceConnection bannerConnection;
    protected BannerService bannerService;
    /**
     * True between onPause and onResume; onWindowFocusChanged hides banners only when it is false.
     */
    private boolean paused;

    private BroadcastReceiver connectivityReceiver;
    /**
     * Receiver for sync messages.
     */
    private BroadcastReceiver syncReceiver;
    /**
     * Receiver for ping service results.
     */
    private BroadcastReceiver pingReceiver;
    static final String logTag = VscoActivity.class.getSimpleName();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receivers are created once here and reused by every onResume and onPause pair.
        bannerConnection = new BannerServiceConnection(this);
        pingReceiver = new PingResultReceiver(this);
        syncReceiver = new SyncMessageReceiver(this);
        connectivityReceiver = new ConnectivityReceiver(this, (byte) 0);

        // When the database needs migration and none is flagged as running, this activity hands
        // off to the migration screen and finishes; if one is already flagged, it continues
        // normally.
        if (((VscoCamApplication) getApplication()).databaseNeedsSQLMigration()) {
            if (!SettingsProcessor.getMigrationInProgress(getApplicationContext())) {
                startSQLMigration();
            }
        }
    }


    /**
     * Called with the result of a ping: finishes the activity unless the response is Ok,
     * otherwise records the current timestamp in seconds.
     * @param r the Response of the ping
     */
    public void postPing(PingInterface.Response r) {

        // Any response other than Ok closes this activity.
        if (r != Response.Ok) {
            finish();
        } else {
            long currentTime = System.currentTimeMillis();
            // Stored in whole seconds; for example, 5250 ms becomes 5 by integer division.
            SettingsProcessor.setLastTimestamp(currentTime / 1000L, this);
        }
    }

    /**
     * Keeps the new intent as the activity's intent.
     * @param intent The new intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first launched the
        // activity.
        setIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(bannerService != null && bannerServiceBound) {
            bannerService.showMixpanelBannerIfNeeded();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        paused = false;
        // Each registration here has a matching unregister in onPause, so these receivers are
        // active only while the activity is resumed.
        registerReceiver(pingReceiver, new IntentFilter("com.galledor.cam.pingservice.receiver"));
        registerReceiver(syncReceiver, new IntentFilter("sync_message_notification"));
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        VscoSync.startSyncPulling(getApplicationContext());
        scheduleNotifcationCheckAlarm();
    }

    /**
     * Schedules the repeating notification check alarm. Convenient to call in onResume()
     */
    protected void scheduleNotifcationCheckAlarm() {

        Intent intent = new Intent(getApplicationContext(), CheckNotificationReceiver.class);
        // stopNotifcationCheckAlarm uses the same request code and intent, so its PendingIntent
        // matches this one and cancel can find the alarm.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getApplicationContext(),
                7804477, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long startTime = SettingsProcessor.getLastNotificationTimestamp(getApplicationContext());
        // Integer.MIN_VALUE marks a missing stored timestamp, so the first check fires now;
        // otherwise it fires 40000 ms after the stored time, e.g. a stored 1000000 gives 1040000.
        if (startTime == Integer.MIN_VALUE) {
            startTime = System.currentTimeMillis();
        } else {
            startTime += 40000L;
        }

        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Repeats about every 40 seconds and wakes the device; being inexact, the system may shift
        // or batch the firings.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime,
                40000L, alarmIntent);
    }

    protected void stopNotifcationCheckAlarm() {

        Intent intent = new Intent(getApplicationContext(), CheckNotificationReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getApplicationContext(),
                7804477, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The cancel takes effect because this PendingIntent matches the scheduled one.
        alarmMgr.cancel(alarmIntent);
    }

    protected void startSQLMigration() {
        // The flag is set before launching, so activities created during migration don't start it
        // again.
        SettingsProcessor.setMigrationInProgress(getApplicationContext(), true);

        final Intent intent = new Intent(this, SQLiteMigrationActivity.class);
        startActivity(intent);

        // Finishing removes this activity, so the migration screen replaces it on the back stack.
        finish();
    }

    /**
     * If a dialog is open, close it. If not, move back down the back stack.
     */
    @Override
    public void onBackPressed() {
        if (Utility.isDialogOpen(this)) {
            Utility.backButtonPressedOnDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;

        // Each unregister is wrapped separately, so one receiver that isn't registered doesn't
        // keep the others from being removed.
        try {
            unregisterReceiver(pingReceiver);
        } catch (IllegalArgumentException e) {
            C.exe(logTag, "Failed to unregister receiver.", e);
        }

        try {
            unregisterReceiver(syncReceiver);
        } catch (IllegalArgumentException e) {
            C.exe(logTag, "Failed to unregister receiver.", e);
        }

        try {
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            C.exe(logTag, "Failed to unregister receiver.", e);
        }

        // Stops sync and the alarm to mirror what onResume started.
        VscoSync.pauseAllSyncActivity(getApplicationContext());

        stopNotifcationCheckAlarm();
    }

    public void executeOnServiceConnected() {
    }

    protected void onConnectionChanged(boolean connected) {
    }

    @Override
    protected void onStart() {
        C.i(logTag, "binding banner service");
        // Binding is skipped when the activity is already marked bound; BIND_AUTO_CREATE starts
        // the service if it isn't running.
        if(!bannerServiceBound) {
            final Intent intent = new Intent(this, BannerService.class);
            bindService(intent, bannerConnection, Context.BIND_AUTO_CREATE);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        C.i(logTag, "unbinding banner service");
        if(bannerServiceBound) {
            // The flag is cleared before unbinding, so the banner helpers stop forwarding at once.
            bannerServiceBound = false;
            unbindService(bannerConnection);
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Hides the banner when the window loses focus while the activity is still resumed, as
        // when a dialog takes focus.
        if(!hasFocus && bannerServiceBound && !paused) {
            bannerService.hideBannerWithAnimation();
        }
    }

    public void hideFirstTimeExploreBannerIfNecessary() {
        // Every banner helper below uses this same guard and does nothing when no bound service is
        // available.
        if(bannerService != null && bannerServiceBound) {
            bannerService.hideExploreIntroBanner();
        }
    }

    public void showCopyToClipboardBanner() {
        if(bannerService != null && bannerServiceBound) {
            bannerService.showCopyToClipboardBanner();
        }
    }

    public void showNoNetworkBanner() {
        if(bannerService != null && bannerServiceBound) {
            bannerService.showNoNetworkBanner();
        }
    }

    public void showSavedToLibraryBanner() {
        if(bannerService != null && bannerServiceBound) {
            bannerService.showSavedToLibraryBanner();
        }
    }

    public void showErrorBanner(String errorText) {
        if(bannerService != null && bannerServiceBound) {
            bannerService.showErrorBanner(errorText);
        }
    }

    public void showPublishToCollectionBanner() {
        if(bannerService != null && bannerServiceBound) {
            bannerService.showPublishedToCollectionBanner();
        }
    }

    public void showFirstTimeExploreBanner() {
        if(bannerService != null && bannerServiceBound) {
            bannerService.showExploreIntroBanner();
        }
    }

}
