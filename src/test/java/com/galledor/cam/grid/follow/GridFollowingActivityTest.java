package com.galledor.cam.grid.follow;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.GridTest;

import org.junit.Test;

public class GridFollowingActivityTest extends GridTest {

    /** A user's scroll to the list's end (way 1) or top (-1). */
    private static void scroll(RecyclerView list, int way) throws InterruptedException {
        for (int i = 0; i < 50 && list.canScrollVertically(way); i++) {
            list.scrollBy(0, way * list.getHeight());
            settle(2);
        }
        settle(20);
    }

    /** A finger pulling the list down from its top, past the refresh point, and letting go. */
    private static void pullToRefresh(View layout) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 4f, d = layout.getResources().getDisplayMetrics().density;
        float[] ys = {y, y + 20 * d, y + 100 * d, y + 200 * d, y + 200 * d};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, actions[i], x, ys[i], 0));
        }
        settle(30);
    }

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
        View page = a.viewPager.getChildAt(0);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.grid_followers_list);
        int first = list.getAdapter().getItemCount();
        scroll(list, 1);
        assertEquals(first + 1, list.getAdapter().getItemCount()); // the next page on a scroll to the end
        scroll(list, -1);
        pullToRefresh(page);
        assertEquals(first, list.getAdapter().getItemCount()); // the first page again
        scroll(list, 1);
        assertEquals(first + 1, list.getAdapter().getItemCount()); // and its next page on a scroll
        scroll(list, -1);

        View row = row(a.getWindow().getDecorView(), R.id.user_row_grid, "piaprints");
        assertNotNull("pia is not listed as followed", row);
        assertTrue(Finger.click(row.findViewById(R.id.checkmark)));
        settle(20);
        assertFalse(following(token, piaSite));
    }
}
