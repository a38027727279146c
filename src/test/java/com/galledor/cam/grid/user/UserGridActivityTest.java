package com.galledor.cam.grid.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.GridTest;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileActivity;

import org.junit.Before;
import org.junit.Test;

public class UserGridActivityTest extends GridTest {
    private String piaSite;

    @Before
    public void pia() throws Exception {
        publish(account("pia@mail.example", "saltmarsh-3", "piaprints", true), "reeds");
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
}
