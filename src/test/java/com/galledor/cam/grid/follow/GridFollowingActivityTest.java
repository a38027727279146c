package com.galledor.cam.grid.follow;

import static org.junit.Assert.*;

import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.GridTest;

import org.junit.Test;

public class GridFollowingActivityTest extends GridTest {

    /** The following page lists who the user follows; its checkmark unfollows on the server. */
    @Test
    public void listsAndUnfollows() throws Exception {
        String pia = account("pia@mail.example", "saltmarsh-3", "piaprints", true);
        String piaSite = lastSiteId;
        String token = signedIn("theo@mail.example", "mudflat-88", "theolens");
        call("POST", "/2.0/follows/" + piaSite, token, "");
        call("POST", "/2.0/follows/" + lastSiteId, pia, "");
        GridFollowingActivity a = start(GridFollowingActivity.class);

        View row = row(a.getWindow().getDecorView(), R.id.user_row_grid, "piaprints");
        assertNotNull("pia is not listed as followed", row);
        assertTrue(Finger.click(row.findViewById(R.id.checkmark)));
        settle(20);
        assertFalse(following(token, piaSite));
    }
}
