/*
 * Robolectric tests of NavigationBaseActivity with the navigation decider flag forced on. Each
 * test seeds accounts and media on the server through Host, starts the activity on its explore or
 * studio stack, drives it with taps, swipes and back presses, and checks the top fragment, its
 * views and the server's state. The @Before method starts the server and resets process
 * singletons, creates the lazy Application and forces the flag. The @After method destroys the
 * activity and any Host-launched screens, then stops the server. Helpers supply the frames
 * Robolectric never draws, push profiles and swipe the pager; most tests seed the server before
 * starting so the first load sees the data.
 */
package com.galledor.cam.explore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.PersonalGridImageUploadedEvent;
import com.galledor.cam.article.ArticleFragment;
import com.galledor.cam.explore.profiles.adapters.ProfileCollectionAdapter;
import com.galledor.cam.explore.profiles.adapters.ProfileImagesAdapter;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.explore.search.SearchFragment;
import com.galledor.cam.explore.views.ExploreActivityTest;
import com.galledor.cam.explore.views.ExploreFragment;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridTest;
import com.galledor.cam.grid.GridUploadActivity;
import com.galledor.cam.grid.follow.GridFollowingFragment;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.puns.BannerService;
import com.galledor.cam.puns.ConfirmationBanner;
import com.galledor.cam.studio.adapters.SavedImagesAdapter;
import com.galledor.cam.studio.models.SavedImage;
import com.galledor.cam.studio.models.SavedImagesSharedData;
import com.galledor.cam.studio.views.SavedImagesFragment;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The nav build (the decider's local_navigation flag on, as the debug settings turn it on): the
 * feed tab, the article, the in-place detail panel, search and profiles pushed on the stacks.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NavBuildTest {
    /**
     * Set by start() and read by top() and most assertions, so any helper that touches it needs
     * start() to have run.
     */
    private NavigationBaseActivity activity;
    /**
     * Kept here, not in Host's launched list, so teardown can destroy it and the saved-banner
     * check can hand it a new intent.
     */
    private ActivityController<NavigationBaseActivity> controller;

    @Before
    public void up() throws Exception {
        // Host.up runs before the Application exists: it clears LocalBroadcastManager's instance,
        // starts the server, resets the listed singletons and sets ANDROID_ID.
        Host.up();
        // With LazyApplication on, this call creates the Application, so that it exists before its
        // decidee flag is forced on the next line.
        RuntimeEnvironment.getApplication();
        // With this flag the activity builds the nav pager and the explore and studio stacks these
        // tests drive.
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
    }

    @After
    public void down() {
        // Null when a test failed before start(); Host.down still runs so the server is stopped.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Host.down();
    }

    private View top() {
        // Re-read after every navigation, since pushes, pops and back presses change which
        // fragment is on top.
        return activity.getCurrentActiveFragment().getView();
    }

    /** The app's nav screen on the explore (or studio) stack. */
    private void start(boolean studio) throws Exception {
        // Host.start holds the server store's lock during setup, so the first frame is laid out
        // before any reply arrives.
        controller = Host.start(Robolectric.buildActivity(NavigationBaseActivity.class)); // as Host.launch, its controller kept for new intents
        Host.settle(30);
        activity = controller.get();
        if (studio) {
            activity.transitionToStudio();
        } else {
            activity.transitionToExplore();
        }
        // Without this frame the pager would never scroll to the chosen stack's page.
        frame();
    }

    /** Robolectric draws no frames; on a phone the next frames scroll the pager to the page (in computeScroll). */
    private void frame() throws Exception {
        // Ten 100 ms steps let background loads and posted tasks finish, then one frame is drawn,
        // then one more step runs what that frame posted.
        Host.settle(10);
        Finger.frames(activity.getWindow().getDecorView(), 1);
        Host.settle(1);
    }

    private RecyclerView feed(boolean toImages) throws Exception {
        start(false);
        RecyclerView feed = (RecyclerView) top().findViewById(R.id.recycler_view);
        if (toImages) {
            // The last adapter position brings the feed's image rows at the list's end into
            // layout; five steps let the scroll's layout run.
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            Host.settle(5);
        }
        return feed;
    }

    /** A profile pushed as the feed, search, detail and deep links push it (own: the studio's button). */
    private UserProfileFragment profile(String siteId, boolean own) throws Exception {
        start(own);
        // Pushed onto whichever stack start(own) opened, studio for an own profile, explore
        // otherwise, with the images tab first.
        activity.pushNavigationPageToStack(UserProfileFragment.newInstance(siteId, null, UserProfileFragment.TabDestination.IMAGES, own));
        Host.settle(20);
        // The extra frame lets the profile's pager scroll to its page, so the tests can find
        // laid-out rows.
        frame();
        return (UserProfileFragment) activity.getCurrentActiveFragment();
    }

    /** A finger's swipe across the nav pager, right to left to the studio (else left to right to explore), then the frames its scroll settles in. */
    private android.support.v4.view.ViewPager swipe(boolean toStudio) throws Exception {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.navigation_view_pager);
        // Toward the studio the finger starts at 90% of the width and moves 8% left per step,
        // ending at 10% after ten moves; toward explore it goes from 10% to 90%. The y stays at
        // mid-height.
        float y = pager.getHeight() / 2f, from = toStudio ? 0.9f : 0.1f, step = toStudio ? -0.08f : 0.08f;
        long t = SystemClock.uptimeMillis();
        // Events are 16 ms apart, about one per frame; the up at t+176 follows the last move at
        // t+160 at the same point.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * from, y, 0));
        for (int i = 1; i <= 10; i++) { // as a finger drags
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, pager.getWidth() * (from + step * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, pager.getWidth() * (from + step * 10), y, 0));
        // Forty frames let the pager's scroller reach the target page; settling and one more frame
        // then run the page change's work.
        Finger.frames(pager, 40); // the scroll settles
        Host.settle(20);
        frame();
        return pager;
    }

    /** A label reads on its background: its text colour against it, contrast above 3:1. */
    private static boolean reads(View label, int background) {
        // compositeColors lays a possibly translucent text colour over the background before the
        // WCAG ratio is taken; white text on black gives 21, black on black gives 1.
        return android.support.v4.graphics.ColorUtils.calculateContrast(android.support.v4.graphics.ColorUtils.compositeColors(
                ((TextView) label).getCurrentTextColor(), background), background) > 3;
    }

    /** The feed header's following button, as a signed-in user finds it on the feed tab, opens the following list. */
    @Test
    public void feedHeaderFollowingButtonOpensTheFollowingList() throws Exception {
        // Signed in before start so the first load of the feed header is for a signed-in user.
        Host.signedIn("walker@prod.example", "walker");
        start(false);
        Finger.click(Finger.tappable(top().findViewById(R.id.header_left_button)));
        Host.settle(20);
        assertTrue(activity.getCurrentActiveFragment() instanceof GridFollowingFragment);
    }

    @Test
    public void articleOpensInStackAndBackReturnsToFeed() throws Exception {
        // Host.row takes the first laid-out row holding an article title, so with no scroll the
        // article must be among the top rows.
        Finger.click(Host.row(feed(false), R.id.article_item_title_textview));
        Host.settle(30);
        assertTrue(activity.getCurrentActiveFragment() instanceof ArticleFragment);
        assertTrue(Host.texts(top()).contains("Seven mornings at the harbour, each one a little brighter."));
        // One back press must pop the article and leave the explore fragment on top.
        activity.onBackPressed();
        Host.settle(10);
        assertTrue(activity.getCurrentActiveFragment() instanceof ExploreFragment);
    }

    /** Signed in, the detail's share menu saves the image and shows the saved banner; a tap on it opens the saved page with the server's bin. */
    @Test
    public void imageOpensDetailPanelInPlaceAndBackClosesIt() throws Exception {
        String token = Host.signedIn("walker@prod.example", "walker");
        // Overlay permission lets the banner be added as a window, which savedBannerOpensTheBin
        // finds through this service's window manager.
        ShadowSettings.setCanDrawOverlays(true);
        // The test keeps this instance so it can read its windows; the binding below makes the
        // app's bindService call receive this service's binder.
        BannerService banners = Robolectric.buildService(BannerService.class).create().get(); // the service the activity binds
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BannerService.class), banners.onBind(null));
        // Items are the feed's rows; after feed(true) reaches the end, itemCount − 3 is the first
        // of the last three images. The header button's height as offset keeps that row below the
        // header, so the tap hits the image.
        RecyclerView feed = feed(true);
        ((android.support.v7.widget.LinearLayoutManager) feed.getLayoutManager()).scrollToPositionWithOffset(feed.getAdapter().getItemCount() - 3,
                top().findViewById(R.id.header_left_button).getHeight()); // back up to the first image's top, below the header's buttons, as a finger scrolls
        Host.settle(5);
        // A single down-up pair, then half a second, so the tap is confirmed as a single tap
        // rather than the start of a double tap.
        Host.tap(Host.row(feed, R.id.grid_image_item));
        Host.settle(30);
        View detail = top().findViewById(R.id.detail);
        assertTrue(detail.isShown());
        assertTrue(Host.texts(detail).contains("Green field after rain"));
        // The short detail covers the page to its bottom: no feed shows below it.
        assertEquals(detail.getHeight(), detail.findViewById(R.id.detail_main_content_frame).getHeight());
        Finger.click(detail.findViewById(R.id.options_button));
        Host.settle(5);
        Finger.click(top().findViewById(R.id.share_menu_save_to_library));
        Host.settle(5);
        activity.onBackPressed();
        Host.settle(10);
        // The same view reference is checked, so the panel must be hidden in place, not replaced.
        assertFalse(detail.isShown());
        assertTrue(activity.getCurrentActiveFragment() instanceof ExploreFragment);
        // One save so far, so the bin and the saved page must each hold exactly one image.
        savedBannerOpensTheBin(banners, token, 1);
        // A swipe to explore leaves the saved page on top of the studio stack; the next banner's tap replaces it with a new one.
        assertEquals(0, swipe(false).getCurrentItem());
        ((android.support.v7.widget.LinearLayoutManager) feed.getLayoutManager()).scrollToPositionWithOffset(feed.getAdapter().getItemCount() - 2,
                top().findViewById(R.id.header_left_button).getHeight()); // the second image
        Host.settle(5);
        // findViewByPosition returns the row just scrolled to, so the tap lands on the second
        // image, not on the first row laid out.
        Host.tap(feed.getLayoutManager().findViewByPosition(feed.getAdapter().getItemCount() - 2).findViewById(R.id.grid_image_item));
        Host.settle(30);
        // The detail is looked up again through top(), since the explore fragment is back on top
        // after the swipe.
        Finger.click(top().findViewById(R.id.detail).findViewById(R.id.options_button));
        Host.settle(5);
        Finger.click(top().findViewById(R.id.share_menu_save_to_library));
        Host.settle(5);
        // The bin now holds two images, and the page this banner opens must show both.
        savedBannerOpensTheBin(banners, token, 2);
    }

    /** The saved banner's tap, its intent handed on as the manifest's launch mode makes the host do, opens the saved page with the server's bin of n images. */
    private void savedBannerOpensTheBin(BannerService banners, String token, int n) throws Exception {
        // Every ConfirmationBanner among the window manager's views replaces the earlier one, so
        // the last one listed is kept.
        View banner = null; // the banner's window, added through the window manager
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(banners.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            banner = v instanceof ConfirmationBanner ? v : banner;
        }
        assertNotNull("no saved banner", banner);
        assertTrue(Host.texts(banner).contains(activity.getString(R.string.banner_saved_image_to_studio)));
        Host.tap(banner.findViewById(R.id.banner_viewgroup));
        // Other started intents may be queued ahead; the loop drops them until one targets
        // NavigationBaseActivity, or null if none does.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (open != null && !NavigationBaseActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // skips what else was started
        }
        assertNotNull("the banner opened nothing", open);
        // The intent goes to the running activity's controller, so the existing stacks receive it
        // instead of a second activity being built.
        Finger.handOn(controller, open);
        Host.settle(30);
        frame();
        assertTrue(activity.getCurrentActiveFragment() instanceof SavedImagesFragment);
        // items is the adapter's own list, read directly to compare ids with the server's bin.
        List<SavedImage> shown = ((SavedImagesAdapter) ((RecyclerView) top().findViewById(R.id.recycler_view)).getAdapter()).items;
        String bin = Host.call("GET", "/2.0/collections/bin/medias?page=1", token, null);
        // Laid-out rows and adapter items are both counted, so the list must also draw what it
        // holds.
        assertEquals("rows shown", n, Host.count(top(), R.id.studio_photo_view));
        assertEquals(n, shown.size());
        // Both counts must equal n. The bin's total must be n, and so must the distinct shown ids
        // that appear as "_id" in the bin. With n = 2, two rows holding the same id count as 1 and
        // fail.
        assertTrue(bin, bin.contains("\"total\":" + n) && n == shown.stream().map(s -> s.getFeedModel().getImageId()).distinct()
                .filter(id -> bin.contains("\"_id\":\"" + id + "\"")).count());
    }

    @Test
    public void gridNameInFeedOpensProfile() throws Exception {
        // feed(true) scrolls to the image rows, whose grid name row is the first one Host.row
        // finds.
        Finger.click(Host.row(feed(true), R.id.grid_item_username_textview));
        Host.settle(30);
        assertTrue(activity.getCurrentActiveFragment() instanceof UserProfileFragment);
        assertTrue(Host.texts(top()).contains("journal"));
    }

    /** The feed tab as the old build's feed: after a pull to refresh, scrolling down loads the next page. */
    @Test
    public void afterPullToRefreshScrollingDownLoadsTheNextPage() throws Exception {
        String token = Host.account("maker@prod.example", "lightmaker");
        for (int i = 0; i < 20; i++) {
            Host.publish(token, "Walk " + i);
        }
        RecyclerView feed = feed(false); // 25 items: the two articles, the brand's three images and these
        // The items outside the feed's data, found as what exceeds the first page of 20.
        int headers = feed.getAdapter().getItemCount() - 20; // the first page
        // Scrolling to the end loads the second page: the first page held 20 of the 25 data items,
        // so the end is at headers + 25.
        ExploreActivityTest.scrollToEnd(feed, headers + 25);
        Host.publish(token, "New one");
        Host.publish(token, "New two");
        // Two newer images make 27 data items; the refresh drops the loaded second page and shows
        // only a first page of 20.
        ExploreActivityTest.pullToRefresh(feed);
        assertEquals(headers + 20, feed.getAdapter().getItemCount());
        // The second page has been fetched but its end not reached before the next refresh, which
        // must again reset to one page.
        ExploreActivityTest.scrollInto(feed, headers + 27); // the next page has come, its end not seen
        ExploreActivityTest.pullToRefresh(feed);
        assertEquals(headers + 20, feed.getAdapter().getItemCount());
        // All 27 data items load after two refreshes, so paging still works.
        ExploreActivityTest.scrollToEnd(feed, headers + 27);
    }

    @Test
    public void newNotificationShowsCountOnFeedHeader() throws Exception {
        // The feed is opened while signed out; the sign-in follows, so the count must appear
        // without a restart.
        feed(false);
        Host.signedIn("walker@prod.example", "walker");
        // Java evaluates left to right, so lastSiteId is read, still the signed-in account's site,
        // before account() makes the second account and overwrites it. The second account's token
        // then follows that site.
        Host.call("POST", "/2.0/follows/" + Host.lastSiteId, Host.account("maker@prod.example", "lightmaker"), "");
        // handleIntent runs the notification check at once on this thread, instead of waiting for
        // the service to be scheduled.
        Robolectric.buildIntentService(com.galledor.cam.notificationcenter.CheckNotificationService.class).create().handleIntent();
        Host.settle(20);
        TextView count = (TextView) top().findViewById(R.id.notification_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        // Exactly one follow was made, so the count reads 1.
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void typingInSearchBoxSearchesEveryTabAndImageOpensDetail() throws Exception {
        start(false);
        ((EditText) activity.findViewById(R.id.explore_search_header).findViewById(R.id.grid_search_box)).setText("harbour");
        Host.settle(30);
        assertTrue(activity.getCurrentActiveFragment() instanceof SearchFragment);
        assertTrue(Host.texts(top()).contains("Harbour mornings"));
        // Only one image result exists across all tabs' view trees.
        assertEquals(1, Host.count(top(), R.id.grid_image_item));
        // The image is taken before the tab switch, so the same view is tapped on the images tab.
        View image = top().findViewById(R.id.grid_image_item);
        // The header's second child is the images tab.
        Finger.click(((ViewGroup) top().findViewById(R.id.header_center_layout)).getChildAt(1)); // the images tab
        frame();
        Host.tap(image);
        Host.settle(20);
        View detail = null;
        // Walks up from the image to the nearest ancestor holding a detail view, the panel
        // belonging to this tab.
        for (View v = image; detail == null; v = (View) v.getParent()) {
            detail = v.findViewById(R.id.detail);
        }
        assertTrue(detail.isShown());
        assertTrue(Host.texts(detail).contains("Morning light over the harbour"));
        Finger.click(detail.findViewById(R.id.x_button));
        Host.settle(10);
        // Close slides the panel down by its full height instead of hiding it; the nonzero height
        // keeps a collapsed view from matching trivially.
        assertTrue(detail.getHeight() > 0);
        assertEquals(detail.getHeight(), detail.getTranslationY(), 0.5f); // slid down out of sight
        Finger.click(Finger.tappable(top().findViewById(R.id.grid_search_clear_button)));
        // Clearing empties the box at once, before any settling.
        assertEquals("", ((EditText) top().findViewById(R.id.grid_search_box)).getText().toString());
        Host.settle(30);
        frame();
        // Images, articles and user rows all counted, covering every tab.
        assertEquals(0, Host.count(top(), R.id.grid_image_item) + Host.count(top(), R.id.article_item_title_textview)
                + Host.count(top(), R.id.user_row_name)); // clear leaves every tab empty
        Finger.click(Finger.tappable(top().findViewById(R.id.search_close_button)));
        Host.settle(10);
        assertTrue(activity.getCurrentActiveFragment() instanceof ExploreFragment);
    }

    @Test
    public void profileShowsItsImagesAndAsksSignedOutFollowerToSignIn() throws Exception {
        String token = Host.account("maker@prod.example", "lightmaker");
        String site = Host.lastSiteId;
        Host.publish(token, "Quiet pier");
        Host.publish(token, "Low tide");
        UserProfileFragment profile = profile(site, false);
        assertTrue(Host.texts(profile.getView()).contains("lightmaker"));
        assertEquals(2, Host.count(profile.getView(), R.id.grid_image_item));
        // Signed out, a tap on the info section must start the sign-in modal for a result.
        Host.tap(profile.getView().findViewById(R.id.user_profile_info_section));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.galledor.cam.grid.signin.SignInModalActivity.class.getName(), next.intent.getComponent().getClassName());
        // The activity expects the modal's result under request code 101.
        assertEquals(101, next.requestCode);
    }

    @Test
    public void followAndUnfollowFromProfileCard() throws Exception {
        String token = Host.signedIn("walker@prod.example", "walker");
        String maker = Host.account("maker@prod.example", "lightmaker");
        String site = Host.lastSiteId;
        // Adding a seeded media to the second account's collection gives the profile a Collection
        // tab next to Images.
        Host.call("POST", "/2.0/collections/collection" + site + "/medias", maker, "{\"media_ids\":[\"seedmedia1\"]}"); // an Images and a Collection tab
        View card = profile(site, false).getView();
        RecyclerView list = (RecyclerView) card.findViewById(R.id.recycler_view); // on the white card the selected tab reads apart from the grey one
        // The selected tab's colour is laid over white and then compared with the unselected tab's
        // colour, so the two must differ by more than 3:1.
        assertTrue("selected tab stands apart", android.support.v4.graphics.ColorUtils.calculateContrast(android.support.v4.graphics.ColorUtils.compositeColors(
                ((TextView) Host.row(list, R.id.user_profile_images_tab)).getCurrentTextColor(), android.graphics.Color.WHITE),
                ((TextView) Host.row(list, R.id.user_profile_collections_tab)).getCurrentTextColor()) > 3);
        TextView button = (TextView) card.findViewById(R.id.user_profile_follow_button);
        assertEquals(activity.getString(R.string.follow_new), button.getText().toString());
        Host.tap(card.findViewById(R.id.user_profile_info_section));
        Host.settle(20);
        // Both the button label and the server's follow record are checked after each tap.
        assertEquals(activity.getString(R.string.new_following), button.getText().toString());
        assertTrue(Host.call("GET", "/2.0/follows/" + site, token, null).contains("\"is_following\":true"));
        Host.tap(card.findViewById(R.id.user_profile_info_section));
        Host.settle(20);
        assertEquals(activity.getString(R.string.follow_new), button.getText().toString());
        assertTrue(Host.call("GET", "/2.0/follows/" + site, token, null).contains("\"is_following\":false"));
    }

    @Test
    public void ownProfileDeletesSelectedImage() throws Exception {
        String token = Host.signedIn("walker@prod.example", "walker");
        String kept = Host.publish(token, "Kept");
        String gone = Host.publish(token, "Gone");
        // The own site id is read from AccountSettings, where the sign-in refresh stored it.
        String site = AccountSettings.getSiteId(RuntimeEnvironment.getApplication());
        View own = profile(site, true).getView();
        assertEquals(2, Host.count(own, R.id.grid_image_item));
        // On the own profile this tap selects the first image, which the more menu then deletes.
        Host.tap(Host.row((RecyclerView) own.findViewById(R.id.recycler_view), R.id.grid_image_item));
        Host.settle(5);
        Finger.click(activity.findViewById(R.id.personal_profile_selection_menu_more));
        Host.settle(5);
        View delete = activity.findViewById(R.id.studio_more_menu_delete);
        assertTrue(delete.isShown());
        Finger.click(delete);
        Host.settle(20);
        // One row is left on screen, and the server's listing keeps one image and drops the other.
        assertEquals(1, Host.count(own, R.id.grid_image_item));
        String left = Host.call("GET", "/2.0/medias?site_id=" + site, token, null);
        assertTrue(left, left.contains(kept) && !left.contains(gone));
    }

    /** Two photos published from the studio (each sets the refresh flag), then the own profile opened: each image shows once. */
    @Test
    public void ownProfileFirstOpenedAfterTwoPublishesShowsEachImageOnce() throws Exception {
        String token = Host.signedIn("walker@prod.example", "walker");
        String[] captions = {"salt marsh at low tide #estuary", "blue shutters, Rua das Flores"};
        for (String caption : captions) {
            // Host.launch keeps each upload screen in its list, so Host.down destroys them at
            // teardown.
            GridUploadActivity upload = Host.launch(GridUploadActivity.class, new Intent(RuntimeEnvironment.getApplication(), GridUploadActivity.class)
                    .putExtra("picked_image", GridTest.importPhoto())
                    .putExtra(GridUploadActivity.ANALYTICS_SCREEN_KEY, PersonalGridImageUploadedEvent.Screen.LIBRARY));
            GridTest.surfaceMade(upload);
            Host.settle(30);
            ((EditText) upload.findViewById(R.id.grid_upload_description)).setText(caption);
            Host.tap(upload.findViewById(R.id.save_button_wrapper));
            Host.settle(30);
        }
        String site = AccountSettings.getSiteId(RuntimeEnvironment.getApplication());
        View own = profile(site, true).getView();
        ProfileImagesAdapter grid = (ProfileImagesAdapter) ((RecyclerView) own.findViewById(R.id.recycler_view)).getAdapter();
        // Adapter size and laid-out rows are both checked; an image listed twice would give 3 or
        // 4.
        assertEquals(2, grid.size());
        assertEquals(2, Host.count(own, R.id.grid_image_item));
        // The two paths must differ and both appear in the server's listing with both captions.
        String first = grid.getImagePathFromPosition(0, activity), second = grid.getImagePathFromPosition(1, activity);
        String medias = Host.call("GET", "/2.0/medias?site_id=" + site, token, null);
        assertNotEquals(first, second);
        assertTrue(medias, medias.contains(first) && medias.contains(second) && medias.contains(captions[0]) && medias.contains(captions[1]));
    }

    /** My profile's collection tab, tapped in its header, shows the image I collected from another grid. */
    @Test
    public void ownProfileCollectionTabShowsTheCollectedImage() throws Exception {
        // The image is published by another account before the sign-in, then added to the own
        // collection below.
        String collected = Host.publish(Host.account("maker@prod.example", "lightmaker"), "Driftwood");
        String token = Host.signedIn("walker@prod.example", "walker");
        Host.publish(token, "Kept");
        String site = AccountSettings.getSiteId(RuntimeEnvironment.getApplication());
        Host.call("POST", "/2.0/collections/collection" + site + "/medias", token, "{\"media_ids\":[\"" + collected + "\"]}");
        UserProfileFragment profile = profile(site, true);
        Finger.click(Finger.tappable(Host.row((RecyclerView) profile.getView().findViewById(R.id.recycler_view), R.id.user_profile_collections_tab)));
        Host.settle(20);
        frame();
        RecyclerView shown = null;
        // Of the pager's pages, only the one with a ProfileCollectionAdapter is kept.
        for (int i = 0; i < profile.recyclerViewPager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) profile.recyclerViewPager.getChildAt(i).findViewById(R.id.recycler_view);
            shown = page.getAdapter() instanceof ProfileCollectionAdapter ? page : shown;
        }
        Finger.reach(Host.row(shown, R.id.grid_image_item));
        View name = Finger.reach(Host.row(shown, R.id.grid_item_username_textview)); // the page shows the studio's black (the window's white before a swipe)
        // Both backgrounds are checked, since the page behind the name changes with swipes.
        assertTrue("owner name reads on black and white", reads(name, android.graphics.Color.BLACK) && reads(name, android.graphics.Color.WHITE));
        assertEquals(1, Host.count(shown, R.id.grid_image_item));
        String path = ((ProfileCollectionAdapter) shown.getAdapter()).getImagePathFromPosition(0, activity);
        // The shown path must appear in the server's listing of that collection.
        assertTrue(path, Host.call("GET", "/2.0/collections/collection" + site + "/medias?page=1&size=30", token, null).contains(path));
    }

    @Test
    public void ownProfileSeenFromExploreOffersEditProfile() throws Exception {
        Host.signedIn("walker@prod.example", "walker");
        // An own profile opened from the explore stack (own false) must still show the edit option
        // in its header menu.
        Finger.click(profile(AccountSettings.getSiteId(RuntimeEnvironment.getApplication()), false)
                .getView().findViewById(R.id.header_right_button));
        Host.settle(5);
        View edit = activity.findViewById(R.id.profile_options_edit_profile);
        assertTrue(edit.isShown());
        Finger.click(edit);
        Host.settle(1);
        assertEquals(com.galledor.cam.studio.editprofile.EditProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed out, the feed's sign-in card opens the modal; the right password and a tap on "Sign in" sign in. */
    @Test
    public void signInFromTheFeedsSignInCardByATapOnSignIn() throws Exception {
        Host.account("walker@prod.example", "walker");
        RecyclerView feed = feed(false);
        // Signed out and at the top of the feed, the first child is the sign-in card.
        Host.tap(feed.getChildAt(0)); // the sign-in card
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // The modal is started as its own activity from the captured intent, so it can be typed
        // into and submitted.
        com.galledor.cam.grid.signin.SignInModalActivity modal = Host.launch(com.galledor.cam.grid.signin.SignInModalActivity.class, next.intent);
        ((EditText) modal.findViewById(R.id.sign_in_username)).setText("walker@prod.example");
        Host.tap(modal.findViewById(R.id.submit_btn_wrapper));
        ((EditText) modal.findViewById(R.id.sign_in_password)).setText("secret12");
        Host.tap(modal.findViewById(R.id.submit_btn_wrapper));
        Host.settle(20);
        com.galledor.cam.grid.GridTest.runProfileService();
        assertTrue(modal.isFinishing());
        // The token the app stored must fetch this account's user record from the server.
        assertTrue(Host.call("GET", "/2.0/users", com.galledor.cam.utility.VscoSecure.getAuthToken(activity), null).contains("walker@prod.example"));
    }

    /** Two images saved by double taps on the feed, after the studio found the bin empty, show on the
     * studio's saved-images card once a finger swipes from explore to the studio. */
    @Test
    public void imagesSavedOnExploreShowOnTheStudiosCardAfterASwipe() throws Exception {
        String token = Host.signedIn("walker@prod.example", "walker");
        RecyclerView feed = feed(true); // the nav home opens on the studio, which asks the bin
        // The bin must be empty before the taps, so both images counted afterwards come from them.
        assertTrue(Host.call("GET", "/2.0/collections/bin/medias?page=1", token, null).contains("\"total\":0"));
        // Two down-up pairs 60 ms apart make a double tap on the last row, then on the row before
        // it.
        Host.tap(feed.getChildAt(feed.getChildCount() - 1).findViewById(R.id.grid_image_item), 2);
        Host.tap(feed.getChildAt(feed.getChildCount() - 2).findViewById(R.id.grid_image_item), 2);
        Host.settle(20);
        String bin = Host.call("GET", "/2.0/collections/bin/medias?page=1", token, null);
        assertTrue(bin, bin.contains("\"total\":2"));
        // Page 1 is the studio.
        assertEquals(1, swipe(true).getCurrentItem());
        View card = activity.peekStudioStack().getView().findViewById(R.id.stackOfImages);
        assertNotNull("no saved-images card", card);
        Finger.reach(card);
        View studio = activity.peekStudioStack().getView(); // black behind it now; the window's white at launch
        for (int id : new int[] {R.id.personal_profile_title, R.id.personal_profile_subdomain}) {
            assertTrue("profile card reads on black and white", reads(studio.findViewById(id), android.graphics.Color.BLACK)
                    && reads(studio.findViewById(id), android.graphics.Color.WHITE));
        }
        Finger.reach(studio.findViewById(R.id.personal_profile_title));
        // This singleton is reset by Host.freshProcess each test, so it holds only this test's
        // saved images.
        List<SavedImage> saved = SavedImagesSharedData.getInstance().getSavedImages(); // what the card shows
        assertEquals(2, saved.size());
        // Two different ids, each listed as an _id in the bin, show the card holds both saved
        // images.
        assertNotEquals(saved.get(0).getFeedModel().getImageId(), saved.get(1).getFeedModel().getImageId());
        for (int i = 0; i < 2; i++) {
            assertTrue(bin, bin.contains("\"_id\":\"" + saved.get(i).getFeedModel().getImageId() + "\""));
        }
        // The top and middle slots of the card must each have an image drawn.
        assertNotNull(((ImageView) card.findViewById(R.id.savedImageTop)).getDrawable());
        assertNotNull(((ImageView) card.findViewById(R.id.savedImageMiddle)).getDrawable());
    }
}
