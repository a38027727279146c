package com.galledor.android.decidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.VscoClient;
import co.galledor.vsn.api.DeciderApi;

import java.util.zip.CRC32;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/**
 * Remote feature flags: Decidee.init asks GET /1/decider/features on the server stand-in; the reply's
 * booleans and rollout fractions are stored for the next launch, while this launch keeps the flags
 * it started with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecideeTest {
    private static final String USER_ID = "4242";

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @Test
    public void serverFlagsAreStoredForTheNextLaunch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VscoClient.init(context);
        Decidee<DeciderFlag> decidee = new Decidee<>(context, DeciderFlag.class, "YOUR_DECIDEE_API_KEY", USER_ID,
                new DeciderApi(new RestAdapterCache()));
        decidee.init();

        FeatureFlagStore<DeciderFlag> store = new FeatureFlagStore<>(context);
        for (int i = 0; i < 1000 && store.prefs.getString(store.etagCacheKey, null) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no decider reply", store.prefs.getString(store.etagCacheKey, null));

        // This launch keeps its defaults.
        assertFalse(decidee.isEnabled(DeciderFlag.ADVANCED_CAMERA));
        assertTrue(decidee.isEnabled(DeciderFlag.VSFX));

        // The next launch reads the server's values: booleans as given, a fraction by the user's bucket.
        Decidee<DeciderFlag> next = new Decidee<>(context, DeciderFlag.class, "YOUR_DECIDEE_API_KEY", USER_ID,
                new DeciderApi(new RestAdapterCache()));
        next.initNoNetwork();
        assertTrue(next.isEnabled(DeciderFlag.ADVANCED_CAMERA));
        assertFalse(next.isEnabled(DeciderFlag.VSFX));
        assertTrue(next.isEnabled(DeciderFlag.TEST_BOOLEAN));
        assertEquals(bucket(DeciderFlag.TEST_FLOAT.getKey() + USER_ID) < 25, next.isEnabled(DeciderFlag.TEST_FLOAT));
        // A flag the server does not name keeps its default.
        assertFalse(next.isEnabled(DeciderFlag.NAVIGATION));
    }

    @Test
    public void forcedFlagOutranksTheServerValue() {
        Context context = RuntimeEnvironment.getApplication();
        FeatureFlagStore<DeciderFlag> store = new FeatureFlagStore<>(context);
        store.setEnabled(DeciderFlag.ADVANCED_CAMERA, true);
        store.setForced(DeciderFlag.ADVANCED_CAMERA, false);
        assertFalse(store.isEnabled(DeciderFlag.ADVANCED_CAMERA));
        store.resetOverride(DeciderFlag.ADVANCED_CAMERA);
        assertTrue(store.isEnabled(DeciderFlag.ADVANCED_CAMERA));
    }

    /** The rollout rule: CRC32 of flag key + user id, mod 100. */
    private static long bucket(String seed) {
        CRC32 crc = new CRC32();
        crc.update(seed.getBytes());
        return crc.getValue() % 100;
    }
}
