package com.galledor.cam.explore.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.article.ArticleActivity;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.explore.Host;
import com.galledor.cam.explore.detail.ExploreDetailActivity;
import com.galledor.cam.explore.search.SearchActivity;
import com.galledor.cam.grid.follow.GridFollowingActivity;
import com.galledor.cam.grid.signin.SignInModalActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ApiServer;

/** The explore feed (old build): feed from the server, item taps, header buttons. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ExploreActivityTest {
    private ExploreActivity activity;
    private RecyclerView list;

    @Before
    public void up() throws Exception {
        Host.up();
        feed();
    }

    private void feed() throws Exception {
        activity = Host.launch(ExploreActivity.class);
        list = (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    @After
    public void down() {
        Host.down();
    }

    private View row(int id) {
        return Host.row(list, id);
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsFeedWithSignInCardWhenSignedOut() {
        List<String> shown = Host.texts(list);
        assertTrue(shown.contains("Harbour mornings") && shown.contains("Colour walks"));
        row(R.id.article_item_title_textview);
        Finger.click(list.getChildAt(1)); // the sign-in card follows the header spacer
        Intent next = next();
        assertEquals(SignInModalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("feed", String.valueOf(next.getStringExtra("referrer_key")).toLowerCase());
    }

    @Test
    public void articleTapOpensArticle() {
        Finger.click(row(R.id.article_item_title_textview));
        Intent next = next();
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("article1", next.getStringExtra(ArticleActivity.KEY_ARTICLE_ID));
    }

    @Test
    public void imageTapOpensDetailPagerAndTapReturns() throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle(5);
        View image = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.grid_image_item); // the last row's, whole on screen (the first's top is off it)
        Host.tap(image);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExploreDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(ExploreRecyclerView.EXPLORE_DETAIL_REQUEST_CODE, next.requestCode);

        ActivityController<ExploreDetailActivity> detail =
                Robolectric.buildActivity(ExploreDetailActivity.class, next.intent).setup();
        Host.settle(10);
        ExploreDetailActivity pager = detail.get();
        Finger.click(pager.findViewById(R.id.detail_holder));
        Host.settle(5);
        assertTrue(pager.isFinishing());
        Intent result = shadowOf(pager).getResultIntent();
        assertTrue(result.hasExtra("image_holder_top_key"));
        detail.pause().stop().destroy();
        shadowOf(activity).receiveResult(next.intent, android.app.Activity.RESULT_OK, result);
        Host.settle(5);
        assertTrue(image.isShown()); // the feed is back at the image
    }

    /** A portrait image in the feed is drawn about as tall as a landscape one, not as a thumbnail beside it. */
    @Test
    public void portraitAndLandscapeImagesAreOfSimilarSize() throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle(5);
        List<Integer> heights = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View image = list.getChildAt(i).findViewById(R.id.grid_image_item);
            if (image != null) {
                heights.add(image.getHeight());
            }
        }
        assertTrue(heights.toString(), heights.size() >= 2 && java.util.Collections.max(heights) < 2 * java.util.Collections.min(heights));
    }

    /**
     * Two new uploads after the whole feed was seen: a pull to refresh shows the first page, and scrolling down loads the rest,
     * also after a refresh that came once the next page had come but before its end was seen.
     */
    @Test
    public void afterPullToRefreshScrollingDownLoadsTheNextPage() throws Exception {
        String token = Host.account("maker@prod.example", "lightmaker");
        for (int i = 0; i < 20; i++) {
            Host.publish(token, "Walk " + i);
        }
        Host.closeAll(); // the feed now holds 25 items: the two articles, the brand's three images and these
        Host.freshProcess();
        feed();
        int headers = list.getAdapter().getItemCount() - 20; // the first page
        scrollToEnd(list, headers + 25);
        Host.publish(token, "New one");
        Host.publish(token, "New two");
        pullToRefresh(list);
        assertEquals(headers + 20, list.getAdapter().getItemCount());
        scrollInto(list, headers + 27);
        pullToRefresh(list);
        assertEquals(headers + 20, list.getAdapter().getItemCount());
        scrollToEnd(list, headers + 27);
    }

    /**
     * Signed in from the feed's sign-in card (the list gets a new presenter, layout manager and adapter): scrolling down still
     * loads every next page, not one or none.
     */
    @Test
    public void afterSignInFromTheFeedScrollingDownLoadsTheNextPage() throws Exception {
        String token = Host.account("maker@prod.example", "lightmaker");
        for (int i = 0; i < 40; i++) {
            Host.publish(token, "Walk " + i);
        }
        Host.account("walker@prod.example", "walker");
        Host.closeAll(); // 45 items in the feed, three pages: the two articles, the brand's three images and these
        Host.freshProcess();
        ActivityController<ExploreActivity> screen = Host.start(Robolectric.buildActivity(ExploreActivity.class));
        Host.settle(30);
        activity = screen.get();
        list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        Finger.click(list.getChildAt(1)); // the sign-in card
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        screen.pause().stop();
        SignInModalActivity modal = Host.launch(SignInModalActivity.class, next.intent);
        ((android.widget.EditText) modal.findViewById(R.id.sign_in_username)).setText("walker@prod.example");
        Finger.click(modal.findViewById(R.id.sign_in_submit_button));
        Host.settle(20);
        ((android.widget.EditText) modal.findViewById(R.id.sign_in_password)).setText("secret12");
        Finger.click(modal.findViewById(R.id.sign_in_submit_button));
        Host.settle(20);
        com.galledor.cam.grid.GridTest.runProfileService();
        assertTrue(modal.isFinishing());
        screen.restart();
        shadowOf(activity).receiveResult(next.intent, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        screen.resume();
        Host.settle(30);
        scrollToEnd(list, list.getAdapter().getItemCount() + 25); // pages 2 and 3
        screen.pause().stop().destroy();
    }

    /** A finger scrolls the list down until it holds count rows, and stops there, short of its end. */
    public static void scrollInto(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 60 && list.getAdapter().getItemCount() < count; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            Host.settle(3);
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /** A finger scrolls the list down (each step reports dy > 0) until it holds count rows and shows the last. */
    public static void scrollToEnd(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 60 && (list.getAdapter().getItemCount() < count || list.canScrollVertically(1)); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            Host.settle(1);
        }
        Host.settle(10); // the last page asked for comes back empty
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /** A finger scrolls the list back to its top and pulls it down past the refresh point; the refresh ends. */
    public static void pullToRefresh(RecyclerView list) throws InterruptedException {
        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -list.getHeight());
        }
        PullToRefreshLayout pull = (PullToRefreshLayout) Finger.reach((View) list.getParent());
        float x = pull.getWidth() / 2f, y = pull.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + i * pull.getHeight() / 20f, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + pull.getHeight() / 2f, 0));
        assertTrue(pull.isRefreshing());
        for (int i = 0; i < 100 && pull.isRefreshing(); i++) {
            Host.settle(1);
        }
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void headerButtonsOpenFollowingAndSearch() throws Exception {
        Host.closeAll();
        Host.signedIn("walker@prod.example", "walker"); // the following button is shown to a grid user
        feed();
        Finger.click(activity.findViewById(R.id.header_left_button));
        assertEquals(GridFollowingActivity.class.getName(), next().getComponent().getClassName());
        Finger.click(activity.findViewById(R.id.header_right_button));
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void offlineStartShowsTheCachedFeed() throws Exception {
        Host.closeAll(); // the app leaves memory; the feed stays in the HTTP cache
        Host.freshProcess();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ApiServer.stop();
        feed();
        List<String> shown = Host.texts(list);
        assertTrue(shown.contains("Harbour mornings"));
    }

    @Test
    public void doubleTapOnImageSavesItToTheLibrary() throws Exception {
        Host.closeAll();
        String token = Host.signedIn("walker@prod.example", "walker");
        feed();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle(5);
        Host.tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.grid_image_item), 2); // a row whole on screen
        Host.settle(20);
        String bin = Host.call("GET", "/2.0/collections/bin/medias?page=1", token, null);
        assertTrue(bin, bin.contains("seedmedia"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult()); // no detail screen on a double tap
    }
}
