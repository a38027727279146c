/*
 * Robolectric tests for the notification centre. Before each test a new user signs in and a second
 * new account follows that user's site, so the server holds exactly one follow notification for
 * the user. One test runs the background check directly and expects a count of one, the "new
 * available" flag set and one broadcast per action. The other sets that flag, opens the centre
 * screen, and expects a single card whose headline ends with "followed you" and the flag cleared.
 */
package com.galledor.cam.notificationcenter;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.*;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import com.galledor.cam.R;
import com.galledor.cam.gallery.Phone;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Notifications of the signed-in user, made on the server by another user following the user's grid. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NotificationCenterTest {
    /**
     * Static, so it keeps counting across tests in the same JVM; the pre-increment makes the first
     * test use me1 and fan1, the next me2 and fan2, so no test sees follows left by another.
     */
    static int users;
    Application app;

    @Before
    public void up() throws Exception {
        Phone.up();
        Phone.onWifi();
        app = RuntimeEnvironment.getApplication();
        Phone.signedIn("me" + ++users + "@t7.example", "met7" + users);
        // Read before the account call below, because the site id must be the signed-in user's and
        // not the follower's.
        String mySite = Phone.siteId;
        String follower = Phone.account("fan" + users + "@t7.example", "fant7" + users);
        // The follower's token posts a follow of the user's site with an empty body; this is the
        // one notification the tests expect.
        Phone.call("POST", "/2.0/follows/" + mySite, follower, "");
    }

    @Test
    public void backgroundCheckCountsNewNotificationsAndTellsTheScreens() throws Exception {
        final List<String> heard = new ArrayList<>();
        // One receiver records each action it hears; registering it under two filters means each
        // matching broadcast adds one entry.
        BroadcastReceiver ear = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(ear, new IntentFilter(CheckNotificationService.NEW_NOTIFICATIONS_ACTION));
        LocalBroadcastManager.getInstance(app).registerReceiver(ear, new IntentFilter("notification.check.new.notification"));

        // The service is created and onHandleIntent is called directly with an empty intent, so
        // the check runs on the test thread instead of being queued.
        Robolectric.buildService(CheckNotificationService.class).create().get().onHandleIntent(new Intent());
        Phone.settle(30);

        assertEquals(1, NotificationCenterSettings.getNewNotificationCount(app));
        assertTrue(NotificationCenterSettings.getAreNewNotificationsAvailable(app));
        // Two entries: one broadcast for each registered action.
        assertEquals(2, heard.size());
    }

    @Test
    public void centreListsTheCardAndOpeningClearsTheBadge() throws Exception {
        // Set first, so the final assertion proves that opening the screen clears the flag.
        NotificationCenterSettings.setAreNewNotificationsAvailable(app, true);
        NotificationCenterActivity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        Phone.settle(30);

        RecyclerView list = (RecyclerView) centre.findViewById(R.id.notification_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // Builds a holder for position 0 with that position's view type and binds it through the
        // adapter, so the headline text can be read.
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(card, 0);
        assertTrue(((NotificationViewHolder) card).headline.getText().toString().endsWith("followed you"));
        assertFalse(NotificationCenterSettings.getAreNewNotificationsAvailable(app));
    }
}
