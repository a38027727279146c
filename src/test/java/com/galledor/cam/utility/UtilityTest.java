/*
 * Exercises the network helper, stored auth token and device id against the server that Phone
 * provides, with Phone reset and put on wifi before each test. One listener appends every network
 * result to a shared list in arrival order, success or error alike. The asserts then index into
 * that list, so the order of requests in a test matters.
 */
package com.galledor.cam.utility;

import static org.junit.Assert.*;

import android.app.Application;
import android.provider.Settings;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.network.NetworkUtils;
import java.util.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The HTTP client, token storage and device id the other screens' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UtilityTest {
    Application app;
    final List<Object> answers = new ArrayList<>();
    /**
     * On success the JSONObject is stored and on error the NetworkResult, so a failed request
     * shows up as a non-JSONObject entry and makes the cast in the search check fail.
     */
    final NetworkTaskWrapper.OnCompleteListener ear = new NetworkTaskWrapper.OnCompleteListener() {
        @Override
        public void onComplete(JSONObject result) {
            answers.add(result);
        }

        @Override
        public void onError(NetworkTaskInterface.NetworkResult result, JSONObject errorObj) {
            answers.add(result);
        }
    };

    @Before
    public void up() throws Exception {
        Phone.up();
        Phone.onWifi();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void requestsCarryTheStoredTokenAndEncodeQueryValues() throws Exception {
        long n = System.nanoTime() % 1000000;
        String author = Phone.account("author" + n + "@t7.example", "authort7" + n);
        // Read right after the author's account is made, before the reader's account is created.
        String authorSite = Phone.siteId;
        Phone.publish(author, "red fox & co");
        VscoSecure.setAuthToken(app, Phone.account("reader" + n + "@t7.example", "readert7" + n));

        // The follow is sent with the token read back from storage, so the author's "followed you"
        // notification shows that the stored token reached the server.
        FollowNetworkController.follow(VscoSecure.getAuthToken(app), app, authorSite, ear);
        Phone.settle(20);
        assertTrue(Phone.call("GET", "/2.0/notifications", author, null).contains("followed you"));

        Map<String, String> query = new HashMap<>();
        // The value holds a space and an ampersand; unencoded, "& co" would split into another
        // parameter and the search would not find exactly the one published "red fox & co".
        query.put("query", "fox & co");
        query.put("page", "0");
        NetworkTaskWrapper.get(NetworkUtils.getBaseApiUrl(app) + "2.0/search/images", ear, VscoSecure.getAuthToken(app), query);
        Phone.settle(20);
        // Index 0 is the follow's answer and index 1 the search's.
        assertEquals(2, answers.size());
        assertEquals(1, ((JSONObject) answers.get(1)).getInt("total"));

        VscoSecure.setAuthToken(app, null);
        assertNull(VscoSecure.getAuthToken(app));
    }

    @Test
    public void deviceIdFallsBackToOneKeptInstallationId() {
        // With ANDROID_ID cleared, getDeviceId must fall back to an id of its own.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        String id = Utility.getDeviceId(app);
        assertEquals(16, id.length());
        // A second call must give the same 16 characters, so the fallback id is kept, not made
        // anew.
        assertEquals(id, Utility.getDeviceId(app));
    }
}
