package com.galledor.cam.puns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import com.galledor.cam.detail.collections.CollectorsListActivity;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.gallery.PhoneTest;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.grid.signin.SignInActivity;
import com.galledor.cam.grid.user.UserGridActivity;
import com.galledor.cam.vscodaogenerator.PunsEvent;
import org.json.JSONObject;

/** Deep links (puns.DeepLinkingUtility) as the app's first screen and its notifications follow them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DeepLinkTest extends PhoneTest {

    /** Launches the first screen with the intent and returns the screen it starts next. */
    private Intent launch(Intent intent) throws Exception {
        return shadowOf(start(ImageGridActivity.class, intent)).getNextStartedActivity();
    }

    /** A link to an image's collectors opens them for a signed-in user, and sends a signed-out user to sign in with the link kept for afterwards. */
    @Test
    public void collectorsLinkNeedsSignIn() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vsco://mystuff/grid/abc123/collections"))
                .setClass(app, ImageGridActivity.class);

        Intent signIn = launch(new Intent(link));
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("vsco://mystuff/grid/abc123/collections", signIn.getStringExtra(DeepLinkingUtility.DEEP_LINK_SIGN_IN_KEY));
        close();

        Phone.signedIn("collected@example.com", "collected");
        Intent collectors = launch(new Intent(link));
        assertEquals(CollectorsListActivity.class.getName(), collectors.getComponent().getClassName());
        assertEquals("abc123", collectors.getStringExtra(CollectorsListActivity.IMAGE_ID));
    }

    /** A push event's notification opens the profile its link names. */
    @Test
    public void notificationTapOpensLinkedProfile() throws Exception {
        long now = System.currentTimeMillis();
        PunsEvent event = PunsEvent.getEventFromJsonObject(new JSONObject()
                .put("id", "5").put("event", "followed").put("deep_link", "vsco://user/1003")
                .put("title", "fan").put("message", "fan followed you").put("sent_at", now)
                .put("created_at", now).put("expires", now + 3600000L).put("has_banner", false)
                .put("is_silent", false).put("has_card", true));

        NotificationUtility.showNotification(app, event);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("fan followed you", shadowOf(posted).getContentText().toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(UserGridActivity.class.getName(), open.getComponent().getClassName());
    }
}
