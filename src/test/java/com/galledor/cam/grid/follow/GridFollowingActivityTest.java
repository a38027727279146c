package com.galledor.cam.grid.follow;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.explore.views.ExploreActivityTest;
import com.galledor.cam.grid.GridTest;

import org.junit.Test;

public class GridFollowingActivityTest extends GridTest {

    /** The following page lists who the user follows, a page more on a scroll to its end (after a pull to refresh
     * too); its checkmark unfollows on the server. */
    @Test
    public void listsAndUnfollows() throws Exception {
        String pia = account("pia@mail.example", "saltmarsh-3", "piaprints", true);
        String piaSite = lastSiteId;
        String token = signedIn("theo@mail.example", "mudflat-88", "theolens");
        call("POST", "/2.0/follows/" + piaSite, token, "");
        call("POST", "/2.0/follows/" + lastSiteId, pia, "");
        for (int i = 0; i < 30; i++) { // pia and 30 more: two pages
            account("f" + i + "@mail.example", "saltmarsh-3", "follow" + i, true);
            call("POST", "/2.0/follows/" + lastSiteId, token, "");
        }
        GridFollowingActivity a = start(GridFollowingActivity.class);
        RecyclerView list = (RecyclerView) a.viewPager.getChildAt(0).findViewById(R.id.grid_followers_list);
        int first = list.getAdapter().getItemCount();
        ExploreActivityTest.scrollToEnd(list, first + 1); // the next page on a scroll to the end
        ExploreActivityTest.pullToRefresh(list);
        assertEquals(first, list.getAdapter().getItemCount()); // the first page again
        ExploreActivityTest.scrollToEnd(list, first + 1); // and its next page on a scroll
        list.scrollToPosition(0);
        settle(5);

        View row = row(a.getWindow().getDecorView(), R.id.user_row_grid, "piaprints");
        assertNotNull("pia is not listed as followed", row);
        assertTrue(Finger.click(row.findViewById(R.id.checkmark)));
        settle(20);
        assertFalse(following(token, piaSite));
    }
}
