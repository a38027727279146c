package com.galledor.cam.grid.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.GridTest;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileActivity;
import com.galledor.cam.utility.CustomPullToRefresh;

import org.junit.Before;
import org.junit.Test;

public class UserGridActivityTest extends GridTest {
    private String piaSite, pia;

    @Before
    public void pia() throws Exception {
        publish(pia = account("pia@mail.example", "saltmarsh-3", "piaprints", true), "reeds");
        piaSite = lastSiteId;
    }

    private UserGridActivity open() throws Exception {
        return start(UserGridActivity.class, ProfileUtils.getProfileActivityIntentForSiteId(app, piaSite, false, false));
    }

    /** Signed in, another user's grid: her header shows; follow reaches the server. */
    @Test
    public void showsAndFollowsUser() throws Exception {
        String token = signedIn("theo@mail.example", "mudflat-88", "theolens");
        UserGridActivity a = open();
        assertEquals("PIAPRINTS", ((TextView) Finger.reach(a.findViewById(R.id.user_name))).getText().toString());
        assertTrue(Finger.click(a.findViewById(R.id.user_grid_follow_button)));
        settle(20);
        assertTrue(following(token, piaSite));
    }

    /** Opened by subdomain (as a link opens it), back hands the profile's site id to the screen that opened it. */
    @Test
    public void backFromProfileOpenedBySubdomainGivesItsSiteId() throws Exception {
        UserGridActivity a = start(UserGridActivity.class,
                new android.content.Intent(app, UserGridActivity.class).putExtra(UserGridActivity.USER_SUBDOMAIN_KEY, "piaprints"));
        assertTrue(Finger.click(a.findViewById(R.id.user_profile_header_back)));
        assertEquals(piaSite, shadowOf(a).getResultIntent().getStringExtra("refresh_for_site_id"));
    }

    /** Signed out, follow asks to sign in first. */
    @Test
    public void followSignedOutAsksSignIn() throws Exception {
        UserGridActivity a = open();
        assertTrue(Finger.click(a.findViewById(R.id.user_grid_follow_button)));
        assertEquals(SignInModalActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The brand site opens the brand profile, which lists the brand's three seeded images. */
    @Test
    public void opensBrandProfile() throws Exception {
        VscoUserProfileActivity a = start(VscoUserProfileActivity.class,
                ProfileUtils.getProfileActivityIntentForSiteId(app, "113950", false, false));
        assertTrue(find(a.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount() >= 3);
    }

    /**
     * 47 images, 30 a page: a pull to refresh after page 2 had come, before its end was seen, and scrolling down still loads
     * page 2.
     */
    @Test
    public void afterPullToRefreshAtAPartPage2ScrollingDownLoadsTheNextPage() throws Exception {
        for (int i = 1; i < 47; i++) {
            publish(pia, "reeds " + i);
        }
        ListView list = (ListView) open().findViewById(R.id.user_grid_list); // the header and a row an image
        scrollDown(list, 48, true);
        pullToRefresh(list);
        assertEquals(31, list.getCount());
        scrollDown(list, 48, false);
        pullToRefresh(list);
        assertEquals(31, list.getCount());
        scrollDown(list, 48, true);
    }

    /** A finger drags the list (on its pull to refresh) up until it holds count rows; toEnd: on until it shows its last and the last page asked for is back. */
    public static void scrollDown(ListView list, int count, boolean toEnd) throws InterruptedException {
        for (int i = 0; i < 60 && (list.getCount() < count || toEnd && list.canScrollList(1)); i++) {
            drag((View) list.getParent(), list.getHeight() * 3 / 4f, -list.getHeight() / 2f);
            settle(toEnd ? 1 : 3);
        }
        settle(toEnd ? 10 : 0);
        assertEquals(count, list.getCount());
    }

    /** A finger drags the list back to its top and pulls it down past the refresh point; the refresh ends. */
    public static void pullToRefresh(ListView list) throws InterruptedException {
        while (list.canScrollList(-1)) {
            drag((View) list.getParent(), list.getHeight() / 4f, list.getHeight() / 2f);
        }
        CustomPullToRefresh pull = (CustomPullToRefresh) Finger.reach((View) list.getParent());
        drag(pull, pull.getHeight() / 4f, pull.getHeight() / 2f);
        assertTrue(pull.isRefreshing());
        for (int i = 0; i < 100 && pull.isRefreshing(); i++) {
            settle(1);
        }
        assertFalse(pull.isRefreshing());
    }

    /** A finger's slow drag by dy from (middle, y); it stops before it lifts, so the list does not fling. */
    private static void drag(View v, float y, float dy) {
        float x = v.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + i * dy / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
