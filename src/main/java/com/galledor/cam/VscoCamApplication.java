/*
 * Sets up process-wide state at start-up. onCreate builds the dependency component and network
 * client, creates a decider keyed by the account or device id, registers lifecycle callbacks, and
 * creates the static effects and Vsi instances. It then runs prepareApplicationForLaunch, which
 * handles first launch, cache cleanup and migrations, and starts grid and notification services
 * once metadata migration is done. The static fields hold values only after onCreate has run.
 */
package com.galledor.cam;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.VscoClient;
import co.galledor.vsn.api.DeciderApi;

import com.galledor.android.decidee.Decidee;
import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsi.Vsi;
import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.AnalyticsUserManager;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.executor.VscoExecutorService;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridProfileService;
import com.galledor.cam.imaging.Effects;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.library.LegacyMigrator;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.puns.PunsDBManager;
import com.galledor.cam.puns.PunsUtil;
import com.galledor.cam.puns.UpdatePunsDBReceiver;
import com.galledor.cam.utility.AdjustUtility;
import com.galledor.cam.utility.FacebookSdkHelper;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;
import com.galledor.imaging.stack.StaticNativeRenderer;

import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * The application class for VSCO Cam
 */
public class VscoCamApplication extends MultiDexApplication implements Owner {
    private static final String TAG = VscoCamApplication.class.getSimpleName();

    // Global executor service for background actions
    public static final VscoExecutorService IP_EXECUTOR = new VscoExecutorService();

    static {
        // Registers the Bouncy Castle provider at position 1, the highest preference, so JCA
        // lookups that name no provider pick it first; this runs once, when the class loads.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * As an executor Owner, the application cancels nothing, is never destroyed and always reports
     * low priority; setPriority ignores its argument.
     */
    @Override
    public boolean cancelAllTasks() {
        return false;
    }

    @Override
    public boolean isOwnerDestroyed() {
        return false;
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    public void setPriority(Priority priority) {
    }

    public static ApplicationComponent applicationComponent;

    // Vsco services

    public static Effects effects;
    public static Vsi vsi;
    public static Decidee<DeciderFlag> decidee;

    @Override
    public void onCreate() {
        super.onCreate();

        applicationComponent = DaggerApplicationComponent
                .builder()
                .restAdapterCacheModule(new RestAdapterCacheModule())
                .build();

        initCrashlytics();

        VscoClient.init(this);

        NetworkUtils.addVsnOptionalHeaders();
        NetworkUtils.updateVsnEnvironment(this);

        // decider user id: the account's user id, else the device id
        String deciderUserId = AccountSettings.getUserId(this);
        // With no stored account user id, decider flags are keyed by the device id instead.
        if (deciderUserId == null) {
            deciderUserId = Utility.getDeviceId(this);
        }

        decidee = new Decidee<>(
                this,
                DeciderFlag.class,
                "YOUR_DECIDEE_API_KEY",
                deciderUserId,
                new DeciderApi(new RestAdapterCache())
        );

        decidee.init();
        Log.i(TAG, "decidee initalized to: " + decidee.getFeatureSet());

        initAnalytics();

        registerActivityLifecycleCallbacks(new FacebookSdkHelper(getApplicationContext()));
        registerActivityLifecycleCallbacks(LocationHandler.getInstance());
        registerActivityLifecycleCallbacks(new AdjustUtility(this));

        // Assigned before the preload action is submitted, because that action reads this static
        // field on an executor thread.
        effects = new Effects(this);
        vsi = new Vsi(decidee);

        // Preload effects unless VSFX is enabled
        if (!decidee.isEnabled(DeciderFlag.VSFX)) {
            IP_EXECUTOR.submit(new EffectsPreloadAction(this, Priority.LOW));
        }

        ImageGridActivity.staticTest = true;

        prepareApplicationForLaunch();
    }

    protected void initCrashlytics() {
        C.initCrashlytics(this, false, AccountSettings.getEmail(this));
    }

    protected void prepareApplicationForLaunch() {

        // First launch only: sets the metadata migration attempt count to 5, which makes
        // databaseNeedsSQLMigration false on a fresh install, then marks the app as launched and
        // tracks the install.
        if (!SettingsProcessor.hasLaunchedVscoCamBefore(getApplicationContext())) {
            SettingsProcessor.setMetadataMigrationAttempts(5, getApplicationContext());
            SettingsProcessor.setHasLaunchedVscoCamBefore(getApplicationContext(), true);
            AnalyticsUserManager.trackAppInstalled(getApplicationContext());
        }

        // Cleanup runs on its own thread, alongside the migrations below.
        new CacheCleanupThread(this).start();

        ImgUtil.addMissingHighlightShadowTools();

        // Content Migration Start!
        LegacyMigrator.migrate(this);

        // The in-progress flag is cleared only after migrate returns.
        SettingsProcessor.setMigrationInProgress(getApplicationContext(), false);
        // Content Migration Finished!

        LegacyMigrator.migrateOnUpdate(this);

        // Services only start once the metadata migration is done
        if (!databaseNeedsSQLMigration()) {
            // Example: with a stored attempt count of 3, which is below 5, services are not
            // started here; with 5, as set on first launch, they start immediately.
            startGridAndNotificationServices();
        }

        StaticNativeRenderer.init(this);
    }

    public void startGridAndNotificationServices() {
        // Below API 16, AsyncTask is class-loaded explicitly on the thread calling this method; a
        // failure is caught and reported, and service start-up continues.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            C.e(TAG, "api version < 16. Forcing AsyncTask.class to be loaded on the UI thread.");
            try {
                Class.forName(AsyncTask.class.getName());
            } catch (Throwable x) {
                C.exe(TAG, "exception loading AsyncTask.class", x);
            }
        }

        GridProfileService.startGridUpdateService(this);

        PunsUtil.subscribeForPuns(this);
        PunsDBManager.clearExpiredPunsEvents(this);
        PunsDBManager.deleteOldPunsEvents(this);

        // After subscribing and pruning stored events, any recurring update alarm is cancelled
        // rather than scheduled.
        UpdatePunsDBReceiver.cancelRecurringUpdateAlarm(this);
    }

    public boolean databaseNeedsSQLMigration() {
        // Compares against 5, the value written on first launch: a count of 4 means migration is
        // still needed, and 5 means it is done.
        return SettingsProcessor.getMetadataMigrationAttempts(this) < 5;
    }

    protected void initAnalytics() {
        // The user is identified and session callbacks are registered only when analytics reports
        // that it is enabled.
        if (A.with(this).isAnalyticsEnabled()) {
            AnalyticsUserManager.initiallyidentifyIfNecessary(this);
            registerActivityLifecycleCallbacks(A.with(this).getSessionLifecycleListener());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        try {
            // A RuntimeException from attaching the base context is caught and logged, so
            // application start continues.
            super.attachBaseContext(base);
        } catch (RuntimeException e) {
            Log.e(TAG, "Cannot attach another Context.", e);
        }
    }

    public static boolean isNavBuild() {
        // Requires onCreate to have assigned the static decider first; before that, the field is
        // null.
        return decidee.isEnabled(DeciderFlag.NAVIGATION);
    }
}
