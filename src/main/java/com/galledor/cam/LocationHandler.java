/*
 * Keeps one process-wide location state for the camera app: a cached best fix in a static field, a
 * shared Google API client, and at most one platform location listener held by the singleton. As
 * activity lifecycle callbacks, it counts started activities. When the first one starts and it is
 * an ImageGridActivity, initListener builds a VscoLocationListener, and when the count drops back
 * to zero that listener is released. Platform updates and fused last-location reads both feed the
 * cache through isBetterLocation. The Setting observable carries the user's save-location
 * preference, so a listener releases itself when saving is turned off, and code that touches the
 * listener, client or registrations holds the LocationHandler class lock.
 */
package com.galledor.cam;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.galledor.logging.C;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class LocationHandler implements Application.ActivityLifecycleCallbacks, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
    /**
     * Created eagerly and the constructor is private, so getInstance always returns this one
     * object, which also receives the Google API client's callbacks.
     */
    private static LocationHandler instance = new LocationHandler();

    /**
     * Best fix seen so far from any source; it stays null until a first non-null fix arrives and
     * is replaced only when isBetterLocation prefers the newcomer.
     */
    static Location lastBestLocation = null;
    /**
     * Built once by initListener, only while saving is on, and kept after disconnect so a later
     * initialize can reconnect the same client.
     */
    static GoogleApiClient apiClient = null;
    private VscoLocationListener locationListener = null;

    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means the app has no
     * started activity.
     */
    private static final AtomicInteger startedActivityCount = new AtomicInteger(0);

    /**
     * Starts true; initListener refreshes it from the stored preference, and observing listeners
     * react when it flips.
     */
    public static final Setting shouldSaveLocation = new Setting();
    static final String logTag = LocationHandler.class.getSimpleName();


    // ----- Lifecycle Callbacks ----- //

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // n/a
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // If the application is about to open its first activity, start listening for location data.
        // Only ImageGridActivity creates a listener here.

        if (startedActivityCount.getAndIncrement() == 0) {
            // Reached only on the step from zero to one started activity, so moving between
            // activities does not rebuild the listener; the class lock keeps the replacement from
            // overlapping cleanup or initialize on another thread.
            synchronized (LocationHandler.class) {
                // If the first started activity is of any other type, no listener is created until
                // the count returns to zero; initListener may also return null, leaving the field
                // null.
                if (activity instanceof ImageGridActivity) {
                    // A leftover listener drops its observer, platform updates and client
                    // connection before the field is overwritten.
                    if (locationListener != null) {
                        locationListener.release();
                    }

                    // get the location listener with some reasonable params.
                    locationListener = getInstance().initListener(activity.getApplicationContext(),
                        true, // autoShutdown
                        100L, // minimum time between updates, in milliseconds
                        10); // 10 meters

                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // n/a
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // n/a
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // If this app is about to be closed, release the location listener with location manager
        // and Google API client.

        if (startedActivityCount.decrementAndGet() <= 0) {
            // Runs when the last started activity stops; clearing the field lets the next first
            // start build a fresh listener.
            synchronized (LocationHandler.class) {
                if (locationListener != null) {
                    locationListener.release();
                    locationListener = null;
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // no-op
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // no-op
    }


    // ----- Google API Client Callbacks ----- //

    @Override
    public void onConnected(Bundle bundle) {
        // Connection outcomes are only logged; getLastBestKnownLocation checks isConnected itself
        // rather than relying on these callbacks.
        C.i(logTag, "connected a client: " + apiClient);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        C.i(logTag, "connection suspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        C.i(logTag, "Failed to connect a client: " + result);
    }


    // ----- Location Observable Setting ----- //

    public static class Setting extends Observable {
        /**
         * Atomic so that updateValue can compare and flip the value in one step.
         */
        private final AtomicBoolean value = new AtomicBoolean(true);

        public void updateValue(boolean newValue) {
            // The compare from the opposite value succeeds only when the value really changes, so
            // observers hear transitions only: updateValue(true) on a true setting does nothing,
            // while updateValue(false) flips it and notifies.
            if (value.compareAndSet(!newValue, newValue)) {
                // Observable.notifyObservers does nothing unless the changed flag is set first.
                setChanged();
                notifyObservers();
                C.i(logTag, "shouldSaveLocation changed: " + newValue);
            }
        }

        public boolean get() {
            return value.get();
        }
    } // end the setting observable


    // ----- Listener Implementation ----- //

    public static class VscoLocationListener implements LocationListener, Observer {
        /**
         * Start of the two-minute auto-stop window that onLocationChanged checks.
         */
        private final long startTime;
        private final boolean autoStop;

        final long minTime;
        final float minDistance;
        /**
         * Age gap in ms beyond which isBetterLocation takes the newer fix regardless of accuracy;
         * it is five times minTime, e.g. 500 ms for a minTime of 100.
         */
        final long staleThreshold;

        private final CountDownTimer timer;

        /**
         * Set by initialize while registered for updates; cleanup nulls it, so a second cleanup
         * skips removeUpdates.
         */
        LocationManager locationManager;


        VscoLocationListener(boolean autoStop, long minTime, float minDistance) {
            startTime = System.currentTimeMillis();

            this.autoStop = autoStop;
            this.minTime = minTime;
            this.minDistance = minDistance;
            this.staleThreshold = 5 * minTime;

            if (autoStop) {
                // With autoStop a LocationAutoStopTimer is started with this listener; without it
                // the timer field stays null.
                timer = new LocationAutoStopTimer(this).start();
            } else {
                timer = null;
            }

            C.i(logTag, "Create a listener (>>>): " + this);
        }


        // Listener

        @Override
        public void onLocationChanged(Location location) {
            // Each fix is offered to the shared cache, which keeps its old value when the new fix
            // loses the comparison.
            lastBestLocation = isBetterLocation(location, lastBestLocation, staleThreshold) ?
                     location : lastBestLocation;

            if (autoStop) {
                // This check runs only when a fix arrives: once more than 120000 ms have passed
                // since creation, the next fix triggers cleanup.
                long elapsedTime = System.currentTimeMillis() - startTime;
                long timeout = 1000 * 60 * 2; // 2 minutes
                if (elapsedTime > timeout) {
                    cleanup();
                }
            }
        }

        // Observer: release once saving location is switched off
        @Override
        public void update(Observable observable, Object data) {
            // Any Setting notification lands here, but release happens only when the preference is
            // now off; turning it back on does not re-register this listener.
            if (!shouldSaveLocation.get()) {
                C.i(logTag, "shouldSaveLocation changed, release the observer (-): " + this);
                release();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
            C.i(logTag, "onProviderDisabled, release the listener: " + this);
            // Losing one provider tears down the whole listener, including its registrations with
            // other providers and the shared client.
            cleanup();
        }


        /**
         * Performs the same teardown as cleanup but is public, so code outside the package can
         * call it.
         */
        public void release() {
            C.i(logTag, "Releasing in 3 steps:" + this);
            cleanup();
        }

        /*
         * Since this class implement LocationListener and Observer interfaces, cleanup can be the
         * cleanup operation for both cases.
         */
        final void cleanup() {
            // The lock keeps the three steps from interleaving with initialize registering the
            // same listener.
            synchronized (LocationHandler.class) {
                // step 1: no longer listen to preference switch
                shouldSaveLocation.deleteObserver(this);
                C.i(logTag, "Unregister a observer (1/3): " + this);

                // step 2: no longer listen to location updates
                if (locationManager != null) {
                    locationManager.removeUpdates(this);
                    locationManager = null;
                    C.i(logTag, "Remove a listener (2/3):" + this);
                }

                // step 3: no longer interact with Google API
                if (apiClient != null) {
                    // apiClient is shared by the whole process, so this disconnects it for
                    // everyone, but the field is kept so it can be reconnected later.
                    apiClient.disconnect();
                    C.i(logTag, "Disconnecting a client (3/3):" + apiClient);
                }

                C.i(logTag, "Recycled a location listener (<<<):" + this);
            }
        }


        // Object

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VscoLocationListener)) return false;

            VscoLocationListener that = (VscoLocationListener) o;

            // startTime is left out, so two listeners created with the same autoStop, minTime and
            // minDistance are equal, which also holds for Observable's add and delete of
            // observers.
            return this.autoStop == that.autoStop
                && Float.compare(that.minDistance, this.minDistance) == 0
                && this.minTime == that.minTime;
        }

        @Override
        public int hashCode() {
            // Mixes the same three fields that equals compares, so equal listeners get equal
            // hashes; a zero minDistance contributes 0.
            int result = autoStop ? 1 : 0;
            result = 31 * result + (int) (minTime ^ (minTime >>> 32));
            result = 31 * result + (minDistance != +0.0f ? Float.floatToIntBits(minDistance) : 0);
            return result;
        }

        @Override
        public String toString() {
            return "VscoLocationListener{" +
                "startTime=" + startTime +
                ", autoStop=" + autoStop +
                ", minTime=" + minTime +
                ", minDistance=" + minDistance +
                '}';
        }

        // Helpers

        private static void initialize(VscoLocationListener listener, Context context) {
            // Client state, provider registrations and the observer list are checked and changed
            // together under the class lock.
            synchronized (LocationHandler.class) {
                // Set when the client starts connecting or a provider registration succeeds; only
                // then does the listener observe the preference.
                boolean shouldRegisterObserver = false;

                // Step 1: Manage Google play compatibility and API issues
                if (shouldSaveLocation.get()) {
                    int playStatus =
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

                    // When Play services report SUCCESS, an idle client is connected; a client
                    // that is already connecting or connected is left alone and does not set the
                    // observer flag by itself.
                    if (playStatus == ConnectionResult.SUCCESS) {
                        if (!apiClient.isConnecting() && !apiClient.isConnected()) {
                            apiClient.connect();
                            shouldRegisterObserver = true;
                            C.i(logTag, "Connecting a client (1/2):" + apiClient);
                        }
                    }
                } else {
                    // With saving off, any existing client is disconnected and no provider is
                    // registered below.
                    if (apiClient != null) {
                        apiClient.disconnect();
                        C.i(logTag, "Disconnecting a client:" + apiClient);
                    }
                }


                // Step 2: Reset listener with initial values.
                C.i(logTag, "Initialize a location listener:" + listener);

                // shutdown any existing listener
                LocationManager localLocationManager =
                    (LocationManager) context
                        .getSystemService(Context.LOCATION_SERVICE);

                // Drops the registrations from an earlier initialize of this same listener, so
                // initializing again does not register it twice.
                if (listener.locationManager != null) {
                    listener.locationManager.removeUpdates(listener);
                    C.i(logTag, "Removed a location listener:" + listener);
                }


                // step 3: register a listener only when user is not prohibit
                // the feature in preference page
                if (shouldSaveLocation.get()) {
                    listener.locationManager = localLocationManager;
                    List<String> providers = listener.locationManager.getAllProviders();

                    // Returning here also skips the observer registration at the end, even if the
                    // client began connecting above.
                    if ((providers == null) || providers.isEmpty()) {
                        C.i(logTag, "No location provider available. (#3)");
                        return;
                    } else {
                        // Registers with every enabled provider using the listener's minTime and
                        // minDistance, e.g. 100 ms and 10 m from onActivityStarted; disabled
                        // providers are skipped.
                        for (String provider : providers) {
                            if (listener.locationManager.isProviderEnabled(provider)) {
                                listener.locationManager.requestLocationUpdates(provider,
                                    listener.minTime,
                                    listener.minDistance, listener);
                                shouldRegisterObserver = true;

                                // Getting last known location of current provider.
                                Location location =
                                    listener.locationManager.getLastKnownLocation(provider);

                                // The provider's last known fix, which may be null, seeds the
                                // cache so a location can exist before the first update arrives.
                                lastBestLocation = isBetterLocation(location, lastBestLocation,
                                    listener.staleThreshold) ? location : lastBestLocation;

                                C.i(logTag, "Register a listener (2/2):" + provider);
                            }
                        }
                    }
                }


                // step 5: Register a observerable.
                if (shouldRegisterObserver) {
                    C.i(logTag, "Register a observer (+):" + listener);
                    // From here on, switching the preference off calls update, which releases this
                    // listener.
                    shouldSaveLocation.addObserver(listener);
                }

            } // end of synchronized block
        }

    } // end VscoLocationListener implementation


    // ----- Public Methods ----- //

    private LocationHandler() {
        // do nothing and leave it empty.
    }

    public static LocationHandler getInstance() {
        return instance;
    }

    // Return most up to date location when user permit saving. Otherwise, return
    // last location before user disable saving.
    public Location getLastBestKnownLocation() {
        // With saving off the fused API is not consulted, and the cached fix from before is
        // returned unchanged, possibly null.
        if (shouldSaveLocation.get()) {
            synchronized (LocationHandler.class) {
                if (apiClient != null && apiClient.isConnected()) {
                    Location location =
                        LocationServices.FusedLocationApi.getLastLocation(apiClient);

                    // A fused fix replaces the cache when it is more than 30000 ms newer, or when
                    // it is within 30 s and preferred on accuracy and provider.
                    lastBestLocation = isBetterLocation(location, lastBestLocation, 1000 * 30) ?
                        location : lastBestLocation;
                }
            }
        }

        C.i(logTag, "Got last best known location.");
        return lastBestLocation;
    }

    /**
     * Returns null without registering anything when fine-location permission is missing or
     * registration throws SecurityException, so callers must handle a null listener.
     */
    public VscoLocationListener initListener(Context context, boolean autoShutdown, long minTime,
                                             float minDistance) {
        synchronized (LocationHandler.class) {
            if (!Utility.isPermissionGranted(
                "android.permission.ACCESS_FINE_LOCATION", context)) {
                return null;
            }

            // Syncs the observable with the stored preference; a change here notifies listeners
            // already registered, so an older listener can release itself during this call.
            shouldSaveLocation.updateValue(SettingsProcessor.shouldSaveLocationDataOnCapture(context));
            C.i(logTag, "shouldSaveLocation:" + shouldSaveLocation.get());

            // The client is built only once and only while saving is on; this singleton receives
            // its connection callbacks.
            if (apiClient == null && shouldSaveLocation.get()) {
                apiClient = new GoogleApiClient
                    .Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            }


            VscoLocationListener listener = null;

            try {
                // Construction starts the auto-stop timer before initialize runs; a
                // SecurityException from requesting updates or reading the last known location is
                // caught below.
                listener = new VscoLocationListener(autoShutdown, minTime, minDistance);
                VscoLocationListener.initialize(listener, context);
            } catch (SecurityException e) {
                C.e(logTag,
                    "SecurityException caught registering VscoLocationListener: " + e.getMessage());
                // On failure the partly set-up listener is dropped rather than returned.
                listener = null;
            }

            return listener;
        }
    }


    // ----- Helpers ----- //

    /**
     * Determines whether one location reading is better than the current location fix
     *
     * @param newLocation The new location that you want to evaluate
     */
    static boolean isBetterLocation(Location newLocation, Location currentBestLocation,
                                                             long staleThreshold) {
        // case 0: there is no current location
        if (currentBestLocation == null) {
            // With no current fix any newcomer wins, even a null one, so the cache can stay null.
            return true;
        }

        // case 1: the new location is null
        if (newLocation == null) {
            // A null newcomer never replaces an existing fix.
            return false;
        }


        // Fix times are in ms; with a threshold of 500, a fix 600 ms newer wins outright and one
        // 600 ms older loses outright.
        long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > staleThreshold;
        boolean isSignificantlyOlder = timeDelta < -staleThreshold;
        boolean isNewer = timeDelta > 0;

        // Case 2: the new location is significantly newer
        if (isSignificantlyNewer) {
            return true;
        }
        // Case 3: the new location is significantly older
        else if (isSignificantlyOlder) {
            return false;
        }

        // Case 4: the new location is of similar age

        // how accurate the new location is compared to the current one
        int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
        // Accuracy is a radius in meters, so a larger value is worse; the int cast truncates, so
        // 10.4 against 10.0 gives 0 and counts as neither more nor less accurate.
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // A fix up to 200 m worse can still win when it is newer and comes from the same provider;
        // for example, 150 m worse qualifies.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;


        // Within the age window, a fix 200 ms newer at 15 m against 10 m is less accurate, so it
        // wins only with the same provider; a fix 200 ms older at 5 m wins on accuracy alone.
        boolean isFromSameProvider = isSameProvider(newLocation.getProvider(),
            currentBestLocation.getProvider());


        // decide by accuracy, age and provider
        return (isMoreAccurate
            || isNewer && !isLessAccurate
            || isNewer && !isSignificantlyLessAccurate && isFromSameProvider);
    }

    /** Checks whether two providers are the same */
    private static boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same; one null and one non-null do not.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }
}
