/*
 * Tests three app-wide behaviours under Robolectric: a sync-message broadcast that shows a dialog
 * in the library screen, the geotag LocationHandler's choice of best fix, and the debug switch
 * between API environments. The dialog test finds its message by a recursive text search of the
 * window and drives the main looper by hand. The location test feeds the shadow LocationManager
 * fixes with chosen times and accuracies and reads back the handler's best location. The endpoint
 * test cycles the setting three times and checks the base URLs and the Vsn environment after each
 * step.
 */
package com.galledor.cam.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.*;
import android.widget.TextView;
import co.galledor.vsn.Environment;
import co.galledor.vsn.Vsn;
import com.galledor.cam.FeatureToggle;
import com.galledor.cam.LocationHandler;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.gallery.PhoneTest;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.SettingsProcessor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** VscoActivity's sync message receiver, the geotag location handler and the API environment switch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class VscoActivityAndLocationTest extends PhoneTest {

    /**
     * Depth-first search of the view tree for a TextView whose text equals s exactly; returns the
     * first match in child order, or null.
     */
    private static TextView text(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A sync error broadcast (as VscoSyncPusher sends it) pops up on the screen; dismissing it sends "flag_image". */
    @Test
    public void syncMessageShowsErrorAndDismissSendsFlagImage() throws Exception {
        ImageGridActivity library = library();
        final boolean[] flagged = {false};
        // The receiver listens on LocalBroadcastManager, while the sync message below goes out as
        // an ordinary app broadcast; the one-element array lets the anonymous class set the flag.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { flagged[0] = true; }
        }, new IntentFilter("flag_image"));
        app.sendBroadcast(new Intent("sync_message_notification").putExtra("sync_message_tag", "Photo was flagged"));
        // Idling the main looper delivers the broadcast and shows the dialog before the view tree
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = library.getWindow().getDecorView();
        assertNotNull(text(decor, "Photo was flagged"));
        // Nothing is sent until the dialog is accepted.
        assertFalse(flagged[0]);
        Finger.click(decor.findViewById(R.id.dialog_accept));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flagged[0]);
    }

    /**
     * The longitude is offset by accuracy/1000, so fixes differ in place as well: accuracy 10
     * gives 18.01 and accuracy 300 gives 18.3.
     */
    private static Location fix(String provider, long time, float accuracy) {
        Location l = new Location(provider);
        l.setLatitude(59.3);
        l.setLongitude(18.0 + accuracy / 1000);
        l.setTime(time);
        // Converts milliseconds to nanoseconds by multiplying by 1000000.
        l.setElapsedRealtimeNanos(time * 1000000L); // the host delivers fixes minTime apart by this clock
        l.setAccuracy(accuracy);
        return l;
    }

    /** The camera's geotag listener keeps the best fix, and switching location saving off releases it. */
    @Test
    public void locationListenerKeepsBestFixUntilSavingIsSwitchedOff() throws Exception {
        // The permission and an enabled GPS provider let initListener register with the
        // LocationManager.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationHandler handler = LocationHandler.getInstance();
        assertNotNull(handler.initListener(app, false, 100, 0));
        // All fix times are set relative to a point 60 seconds ahead of the current wall clock.
        long now = System.currentTimeMillis() + 60000;
        Location good = fix(LocationManager.GPS_PROVIDER, now, 10);
        shadowOf(lm).simulateLocation(good);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(good.getTime(), handler.getLastBestKnownLocation().getTime());
        // a less accurate fix of about the same age is not taken; a clearly newer one is
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, now + 100, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(good.getTime(), handler.getLastBestKnownLocation().getTime());
        // Being 5000 ms newer wins even though it is less accurate.
        Location newer = fix(LocationManager.GPS_PROVIDER, now + 5000, 300);
        shadowOf(lm).simulateLocation(newer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(newer.getTime(), handler.getLastBestKnownLocation().getTime());
        // the user switches geotagging off: the next camera start releases the listener
        SettingsProcessor.saveLocationDataOnCapture(false, app);
        // With capture geotagging off, this call releases the listener, so the next fix, though
        // newer and more accurate (5), leaves the best location unchanged.
        handler.initListener(app, false, 100, 0);
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, now + 20000, 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(newer.getTime(), handler.getLastBestKnownLocation().getTime());
        // Restores the setting and releases the listener this call returns, so the test leaves no
        // listener registered.
        SettingsProcessor.saveLocationDataOnCapture(true, app);
        handler.initListener(app, false, 100, 0).release();
    }

    /** The debug endpoint switch moves every base URL and the Vsn client's environment, and cycles back. */
    @Test
    public void apiEndpointSwitchMovesBaseUrlsAndCyclesBack() {
        // The app starts on the production base URL.
        assertEquals("https://api.prod.example/", NetworkUtils.getBaseApiUrl(app));
        FeatureToggle.cycleApiEndpoint(app);
        // The cycle changes only the stored choice; updateVsnEnvironment copies it into the Vsn
        // client's static environment.
        NetworkUtils.updateVsnEnvironment(app);
        assertEquals(Environment.STAGING, Vsn.environment);
        assertEquals("https://api.staging.example/", NetworkUtils.getBaseApiUrl(app));
        FeatureToggle.cycleApiEndpoint(app);
        // The second cycle selects DEV, whose URL is built by the Environment enum itself.
        assertEquals(Environment.DEV.getUrl("api."), NetworkUtils.getBaseApiUrl(app));
        // The third cycle returns to production, and the store URL follows it as well as the API
        // URL.
        FeatureToggle.cycleApiEndpoint(app);
        NetworkUtils.updateVsnEnvironment(app);
        assertEquals(Environment.PRODUCTION, Vsn.environment);
        assertTrue(NetworkUtils.getBaseStoreUrl(app).endsWith(".prod.example/"));
    }
}
