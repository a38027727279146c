package com.galledor.cam.grid.follow;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.explore.views.ExploreActivityTest;
import com.galledor.cam.grid.GridTest;
import com.galledor.cam.navigation.NavigationBaseActivity;

import java.util.ArrayList;
import java.util.List;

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

    /** Navigation build: a row swiped left shows its X, and the X unfollows that user and drops that row, a middle row
     * and the last row alike, and a next page brings no dropped row back; the rows left are the users still followed. */
    @Test
    public void navSwipedRowsXDropsItsOwnRow() throws Exception {
        String token = signedIn("theo@mail.example", "mudflat-88", "theolens");
        List<String> sites = new ArrayList<>();
        for (int i = 0; i < 32; i++) { // two pages; the second comes after the first removal
            account("p" + i + "@mail.example", "saltmarsh-3", String.format("person%02d", i), true);
            sites.add(lastSiteId);
            call("POST", "/2.0/follows/" + lastSiteId, token, "");
        }
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
        try {
            NavigationBaseActivity nav = start(NavigationBaseActivity.class);
            nav.transitionToExplore();
            settle(10);
            nav.pushNavigationPageToStack(GridFollowingFragment.newInstance()); // as the feed header's following button
            settle(30);
            View decor = nav.getWindow().getDecorView();
            RecyclerView list = (RecyclerView) row(decor, R.id.user_row_grid, "person06").getParent();
            swipeAndTapX(list, "person06");
            ExploreActivityTest.scrollToEnd(list, list.getAdapter().getItemCount() + 1); // page 2: one row (the server's
            swipeAndTapX(list, "person31"); // pages shifted by the unfollow: person30 falls between them)
            list.scrollToPosition(0); // the top rows bound again from the adapter's items
            settle(5);
            String expected = "";
            for (int i = 0; i < 32; i++) {
                assertEquals(String.format("person%02d", i), i != 6 && i != 31, following(token, sites.get(i)));
                expected += i != 6 && i != 31 ? String.format("person%02d ", i) : "";
            }
            List<View> rows = new ArrayList<>();
            rows(list, R.id.user_row_grid, rows);
            String shown = "";
            for (View r : rows) {
                shown += ((TextView) r.findViewById(R.id.user_row_grid)).getText() + " ";
            }
            assertTrue(shown, shown.contains("person07") && expected.startsWith(shown));
        } finally {
            VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, false);
        }
    }

    /** A finger drags the row more than half the list's width to the left, then taps the X it uncovers. */
    private static void swipeAndTapX(RecyclerView list, String grid) throws Exception {
        View row = row(list, R.id.user_row_grid, grid);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int x = 560; x >= 120; x -= 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 120, y, 0));
        Finger.frames(list, 30);
        settle(5);
        assertEquals(1f, row.findViewById(R.id.unfollow).getAlpha(), 0f); // the row slid aside, its X shows
        Finger.click(row.findViewById(R.id.unfollow));
        settle(20);
        Finger.frames(list, 30);
    }
}
