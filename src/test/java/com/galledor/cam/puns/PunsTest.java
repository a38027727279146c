package com.galledor.cam.puns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.grid.user.UserGridActivity;
import com.galledor.cam.gallery.PhoneTest;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.PunsEvent;
import org.json.JSONObject;

/** Push events (PUNS): subscription and poll against the server stand-in, the event store and the in-app banner. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PunsTest extends com.galledor.cam.gallery.PhoneTest {

    private static List<PunsEvent> stored(Context context) {
        return GreenDAOHelper.getInstance(context).getDaoSession().getPunsEventDao().loadAll();
    }

    /** Someone follows the signed-in user; the app's subscription (ping, subscribe, poll) brings the event: it is stored and its notification posted, opening
     * nothing by itself, and the next poll starts after it. A tap on the notification opens the app, which opens the follower's profile. */
    @Test
    public void subscriptionPollsStoresAndNotifiesEvents() throws Exception {
        String follower = Phone.account("fan@example.com", "fan");
        String followerSite = Phone.siteId;
        String token = Phone.signedIn("star@example.com", "star");
        // The stand-in learns whose device this is from any call carrying the app_id with the user's token.
        Phone.call("GET", "/2.0/users?app_id=" + Utility.getDeviceId(app), token, null);
        Phone.call("POST", "/2.0/follows/" + Phone.siteId, follower, "");
        long before = PunsSettings.getLastPunsUpdateTimestamp(app);

        PunsUtil.subscribeForPuns(app);
        Phone.settle(30);

        List<PunsEvent> events = stored(app);
        assertEquals(1, events.size());
        assertEquals("fan followed you", events.get(0).getMessage());
        assertTrue(events.get(0).getDeepLink().startsWith("vsco://user/"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertTrue(PunsSettings.getLastPunsUpdateTimestamp(app) > before);
        assertNull(shadowOf(app).getNextStartedActivity());

        start(ImageGridActivity.class, shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        Intent profile = shadowOf(app).getNextStartedActivity();
        while (profile != null && !UserGridActivity.class.getName().equals(profile.getComponent().getClassName())) {
            profile = shadowOf(app).getNextStartedActivity(); // explore opens beneath the profile
        }
        assertEquals(followerSite, profile.getStringExtra(UserGridActivity.USER_ID_KEY));
    }

    /** A stored, unseen event with a banner: without the overlay permission the user is sent to grant it; once granted, the next
     * lookup shows it as an overlay banner; a tap follows its deep link and the event is not shown again. */
    @Test
    public void bannerShowsUnseenEventAndTapFollowsLink() throws Exception {
        long now = System.currentTimeMillis();
        PunsEvent event = PunsEvent.getEventFromJsonObject(new JSONObject()
                .put("id", "77").put("event", "followed").put("deep_link", "vsco://user/1003")
                .put("title", "fan").put("subtitle", "").put("message", "fan followed you")
                .put("sent_at", now).put("created_at", now).put("expires", now + 3600000L)
                .put("has_banner", true).put("is_silent", false).put("has_card", true));
        assertTrue(event.isValid());
        PunsUtil.savePunsEvent(app, event);
        Phone.settle(5);
        BannerService service = Robolectric.buildService(BannerService.class).create().get();
        service.showMixpanelBannerIfNeeded();
        Phone.settle(10);
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);

        service.showMixpanelBannerIfNeeded();
        Phone.settle(10);

        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        assertEquals(1, views.size());
        MixpanelBanner banner = (MixpanelBanner) views.get(0);
        assertEquals("fan followed you", banner.bannerText.getText().toString());
        tap(banner.banner);
        Phone.settle(10);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertTrue(stored(app).get(0).getBeenSeen());
        service.showMixpanelBannerIfNeeded();
        Phone.settle(10);
        assertTrue(((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews().isEmpty());
    }

    private static PunsEvent event(String id, long sentAt, long expires) throws Exception {
        return PunsEvent.getEventFromJsonObject(new JSONObject()
                .put("id", id).put("event", "followed").put("deep_link", "vsco://user/1003")
                .put("title", "fan").put("message", "fan followed you").put("sent_at", sentAt)
                .put("created_at", sentAt).put("expires", expires).put("has_banner", true)
                .put("is_silent", false).put("has_card", true));
    }

    /** The start-up upkeep: an expired, unseen event loses its tray notification and counts as seen; an event sent more than three months ago is deleted; a current one stays as it is. */
    @Test
    public void upkeepClearsExpiredAndDeletesOldEvents() throws Exception {
        long now = System.currentTimeMillis();
        long day = 24L * 3600 * 1000;
        PunsEvent expired = event("1", now - 2 * day, now - day);
        PunsEvent old = event("2", now - 100 * day, now - 99 * day);
        PunsEvent current = event("3", now, now + day);
        for (PunsEvent e : new PunsEvent[] {expired, old, current}) {
            PunsUtil.savePunsEvent(app, e);
            NotificationUtility.showNotification(app, e);
        }
        Phone.settle(5);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        PunsDBManager.clearExpiredPunsEvents(app);
        PunsDBManager.deleteOldPunsEvents(app);
        Phone.settle(10);

        List<PunsEvent> left = stored(app);
        assertEquals(2, left.size());
        for (PunsEvent e : left) {
            assertEquals(e.getCampaignId().equals(current.getCampaignId()) ? Boolean.FALSE : Boolean.TRUE, e.getBeenSeen());
            assertNotEquals(old.getCampaignId(), e.getCampaignId());
        }
        assertNull(shadowOf(nm).getNotification(expired.getCampaignId(), 0));
        assertNotNull(shadowOf(nm).getNotification(current.getCampaignId(), 0));
    }
}
