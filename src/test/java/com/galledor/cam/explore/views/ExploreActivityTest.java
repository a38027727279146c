package com.galledor.cam.explore.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.article.ArticleActivity;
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
        View image = row(R.id.grid_image_item);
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
        Host.tap(row(R.id.grid_image_item), 2);
        Host.settle(20);
        String bin = Host.call("GET", "/2.0/collections/bin/medias?page=1", token, null);
        assertTrue(bin, bin.contains("seedmedia"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult()); // no detail screen on a double tap
    }
}
