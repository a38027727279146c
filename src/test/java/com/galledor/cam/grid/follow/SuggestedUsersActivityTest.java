/*
 * Follows and removes a suggested user. Before each test, one account publishes an image, then a
 * second account signs in and opens its suggestions. Each test acts on the first account's row and
 * then checks the server.
 */
package com.galledor.cam.grid.follow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.GridTest;
import com.galledor.cam.grid.follow.suggestedusers.SuggestedUsersActivity;

import org.junit.Before;
import org.junit.Test;

public class SuggestedUsersActivityTest extends GridTest {
    private SuggestedUsersActivity a;
    private String token;
    private String piaSite;

    /** Pia has published; Theo, signed in, opens his suggestions. */
    @Before
    public void open() throws Exception {
        publish(account("pia@mail.example", "saltmarsh-3", "piaprints", true), "reeds");
        // Read before signedIn, which moves lastSiteId to the signed-in user's site; the follow
        // check needs pia's site.
        piaSite = lastSiteId;
        token = signedIn("theo@mail.example", "mudflat-88", "theolens");
        a = start(SuggestedUsersActivity.class);
    }

    /**
     * Finds the row by its shown username and returns null once the row is gone, which the removal
     * test asserts.
     */
    private View pia() {
        return row(a.getWindow().getDecorView(), R.id.suggested_users_item_grid_username, "piaprints");
    }

    /** Follow from the suggestions: the server records it and back asks the caller to refresh. */
    @Test
    public void followsSuggestedUser() throws Exception {
        assertTrue(Finger.click(pia().findViewById(R.id.suggested_users_item_follow_button)));
        settle(20);
        assertTrue(following(token, piaSite));
        a.onBackPressed();
        // RESULT_OK is how back tells the caller to refresh after a follow.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** Remove, confirmed: the suggestion goes and the server no longer suggests her. */
    @Test
    public void removesSuggestion() throws Exception {
        assertTrue(Finger.click(pia().findViewById(R.id.remove_suggested_user_button)));
        settle(2);
        assertTrue("no confirmation", Finger.click(a.findViewById(R.id.dialog_accept)));
        settle(20);
        assertNull(pia());
        // The removal is also checked on the server with Theo's token, so hiding the row locally
        // is not enough to pass.
        assertFalse(call("GET", "/graph-api/1.0/recommendations?user_id=x", token, null).contains("piaprints"));
    }
}
