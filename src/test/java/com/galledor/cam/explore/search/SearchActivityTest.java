/*
 * Robolectric tests that drive the search screen against the stub API server, covering its images
 * (0), journal (1) and people (2) tabs. Each test is bracketed by Host.up and Host.down. Each test
 * begins with search, which launches a fresh SearchActivity, types a term and fires the keyboard's
 * done action. tab then brings one page of the pager on screen and returns its list, so rows are
 * read only from a tab that has been shown. The tests follow taps into other screens by launching
 * those screens from the intents the shadow recorded.
 */
package com.galledor.cam.explore.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.article.ArticleActivity;
import com.galledor.cam.explore.Host;
import com.galledor.cam.explore.search.image.SearchImageDetailActivity;
import com.galledor.cam.explore.search.image.SearchImageRecyclerView;
import com.galledor.cam.explore.views.ExploreActivityTest;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileActivity;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileDetailActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;


/** Search (old build): images, journal and people tabs, their taps, following from a result. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SearchActivityTest {
    /**
     * Set by search and read by tab and every test, so search must run before tab is called.
     */
    private SearchActivity activity;

    @Before
    public void up() throws Exception {
        Host.up();
    }

    @After
    public void down() {
        Host.down();
    }

    /**
     * Each call launches a new activity and replaces the field. IME_ACTION_DONE on the box starts
     * the search as the keyboard's done key would, and the settle lets the tabs fill before
     * callers count rows.
     */
    private void search(String term) throws Exception {
        activity = Host.launch(SearchActivity.class);
        EditText box = ((SearchHeaderView) activity.headerView).getSearchBox();
        box.setText(term);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.settle(30);
    }

    /** The tab's list, shown (as a swipe to it shows it). */
    private RecyclerView tab(int i) throws InterruptedException {
        // With smoothScroll false the page changes at once. The one settle lets the newly shown
        // page lay out before its list is returned.
        activity.recyclerViewPager.setCurrentItem(i, false);
        Host.settle(1);
        return activity.pagerAdapter.tabs.get(i).getRecyclerView();
    }

    @Test
    public void doneSearchesEveryTabAndRowsOpenTheirScreens() throws Exception {
        search("harbour");
        Host.tap(Host.row(tab(0), R.id.grid_image_item));
        // The image row starts the detail screen for a result. The request code must match
        // SearchImageRecyclerView's so that the returned result is routed back to the image list.
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchImageDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(SearchImageRecyclerView.SEARCH_IMAGE_DETAIL_REQUEST_CODE, detail.requestCode);
        // Robolectric only records the started intent, so the detail screen is launched by hand
        // from it, and its result is later handed back through receiveResult.
        SearchImageDetailActivity pager = Host.launch(SearchImageDetailActivity.class, detail.intent);
        assertTrue(Host.texts(pager.getWindow().getDecorView()).contains("Morning light over the harbour"));
        Finger.click(pager.findViewById(R.id.detail_holder));
        Host.settle(5);
        assertTrue(pager.isFinishing());
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, shadowOf(pager).getResultIntent());
        Host.settle(5);
        // The people tab is counted here, before the journal tab is used, and "harbour" matches no
        // user.
        assertEquals(0, Host.count(tab(2), R.id.user_row_name)); // no people match

        assertTrue(Host.texts(tab(1)).contains("Harbour mornings"));
        Finger.click(Host.row(tab(1), R.id.article_item_title_textview));
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("article1", article.getStringExtra(ArticleActivity.KEY_ARTICLE_ID));
        // Clearing must empty the box and, after settling, leave zero image, article and user rows
        // in all three tabs.
        Finger.click(Finger.tappable(activity.findViewById(R.id.grid_search_clear_button)));
        assertEquals("", ((SearchHeaderView) activity.headerView).getSearchBox().getText().toString());
        Host.settle(30);
        for (int i = 0; i < 3; i++) { // clear leaves every tab empty
            assertEquals("tab " + i, 0, Host.count(tab(i), R.id.grid_image_item) + Host.count(tab(i), R.id.article_item_title_textview)
                    + Host.count(tab(i), R.id.user_row_name));
        }
    }

    /** Also after a refresh or a new search that came once the next page had come but before its end was seen, and on the people tab. */
    @Test
    public void imagesLoadTheirNextPageOnScrollAlsoAfterPullToRefresh() throws Exception {
        // 26 images need a first page of 20 plus a second page of 6. The 22 accounts are meant to
        // make the people results run past one page.
        String token = Host.account("keeper@prod.example", "lampkeeper");
        for (int i = 0; i < 26; i++) {
            Host.publish(token, "Paper lantern " + i);
        }
        for (int i = 0; i < 22; i++) {
            Host.account("lantern" + i + "@prod.example", "lantern" + i);
        }
        search("lantern");
        com.galledor.cam.interfaces.IFeedModelAdapter people = (com.galledor.cam.interfaces.IFeedModelAdapter) tab(2).getAdapter();
        // 22 rows right after the search means the people tab already fetched its second page
        // without any scroll.
        assertEquals(22, people.size()); // the first page's layout asks for the next one
        RecyclerView images = tab(0);
        com.galledor.cam.interfaces.IFeedModelAdapter shown = (com.galledor.cam.interfaces.IFeedModelAdapter) images.getAdapter();
        assertEquals(20, shown.size()); // a page
        // Rows in the image list beyond the 20 images, such as headers, are counted once here so
        // that later targets can be written as headers + 26.
        int headers = images.getAdapter().getItemCount() - 20;
        ExploreActivityTest.scrollToEnd(images, headers + 26); // and the next one
        // Each refresh must cut the list back to the 20 rows of the first page. scrollInto then
        // stops as soon as the second page lands, before the end is seen, which is the state the
        // next refresh is tested from.
        ExploreActivityTest.pullToRefresh(images);
        assertEquals(20, shown.size()); // the first page again
        ExploreActivityTest.scrollInto(images, headers + 26); // a refreshed list asks for its next page too
        ExploreActivityTest.pullToRefresh(images);
        assertEquals(20, shown.size());
        ExploreActivityTest.scrollInto(images, headers + 26);
        ((SearchHeaderView) activity.headerView).getSearchBox().onEditorAction(EditorInfo.IME_ACTION_DONE); // "lantern" again
        Host.settle(30);
        assertEquals(20, shown.size());
        ExploreActivityTest.scrollToEnd(images, headers + 26);
        RecyclerView list = tab(2); // its last ask was at its first page's count
        // The item count minus the adapter's size gives the people list's extra rows; the target
        // is those plus all 22 people.
        ExploreActivityTest.scrollToEnd(list, list.getAdapter().getItemCount() - people.size() + 22);
    }

    @Test
    public void brandProfileDetailHoldsEachImageOnceWithItsDescription() throws Exception {
        search("journal");
        // The "journal" search lists the brand as a user row. The click goes to the whole row
        // found by findContainingItemView rather than to the name text.
        android.view.View row = Host.row(tab(2), R.id.user_row_name);
        Finger.click(tab(2).findContainingItemView(row));
        VscoUserProfileActivity brand = Host.launch(VscoUserProfileActivity.class, shadowOf(activity).getNextStartedActivity());
        Host.tap(Host.row((RecyclerView) brand.findViewById(R.id.recycler_view), R.id.grid_image_item));
        VscoUserProfileDetailActivity detail = Host.launch(VscoUserProfileDetailActivity.class,
                shadowOf(brand).getNextStartedActivityForResult().intent);
        android.support.v4.view.ViewPager pager = detail.getViewPager();
        java.util.Set<String> shown = new java.util.HashSet<>();
        // Each page is made current before its texts are read so that every page gets bound. The
        // set then merges all captions regardless of page order.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            Host.settle(5);
            shown.addAll(Host.texts(pager));
        }
        // Exactly three pages means no image is repeated, and the set check shows each description
        // was drawn.
        assertEquals(3, pager.getAdapter().getCount()); // the three images of the brand, each once
        assertTrue(shown.containsAll(java.util.Arrays.asList("Morning light over the harbour",
                "Orange wall, long shadow", "Green field after rain")));
    }

    /** A second visit to the brand profile in one process lists its three images once, as the first. */
    @Test
    public void brandProfileVisitedTwiceHoldsEachImageOnce() throws Exception {
        search("journal");
        // The brand is opened twice with onBackPressed in between, and the image adapter must hold
        // 3 both times, not 6 on the second visit.
        for (int visit = 0; visit < 2; visit++) {
            Finger.click(tab(2).findContainingItemView(Host.row(tab(2), R.id.user_row_name)));
            VscoUserProfileActivity brand = Host.launch(VscoUserProfileActivity.class, shadowOf(activity).getNextStartedActivity());
            RecyclerView images = (RecyclerView) brand.findViewById(R.id.recycler_view);
            assertEquals(3, ((com.galledor.cam.interfaces.IFeedModelAdapter) images.getAdapter()).size());
            brand.onBackPressed();
        }
    }

    @Test
    public void emptySearchShowsItsErrorOnAPanel() throws Exception {
        search("");
        // Finger.reach is applied to the modal before reading its background; a null background
        // would mean the error text is drawn without a panel.
        assertNotNull("a panel under the text", Finger.reach(activity.findViewById(R.id.dialog_modal)).getBackground());
        Finger.click(activity.findViewById(R.id.dialog_accept));
        // After accept, the modal is gone from the view hierarchy, not just hidden.
        assertNull(activity.findViewById(R.id.dialog_modal));
    }

    @Test
    public void followFromPeopleResultsAsksSignedOutUserToSignIn() throws Exception {
        // Host.account only creates the account, so the search runs signed out. The follow tap
        // must therefore start the sign-in modal with request code 101.
        Host.account("maker@prod.example", "lightmaker");
        search("lightmaker");
        assertTrue(Host.texts(tab(2)).contains("lightmaker"));
        android.view.View follow = Host.row(tab(2), R.id.user_row_following_button);
        assertTrue(follow.isShown());
        Finger.click(follow);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInModalActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(101, next.requestCode);
    }

    @Test
    public void signedInUserFollowsAndUnfollowsFromPeopleResults() throws Exception {
        String token = Host.signedIn("walker@prod.example", "walker");
        Host.account("maker@prod.example", "lightmaker");
        // Read right after Host.account, so it holds the site of the followed account, not of the
        // signed-in user.
        String site = Host.lastSiteId;
        search("lightmaker");
        android.widget.TextView follow = (android.widget.TextView) Host.row(tab(2), R.id.user_row_following_button);
        assertEquals(activity.getString(R.string.follow), follow.getText().toString());
        Finger.click(follow);
        Host.settle(20);
        // The server's follow state is checked directly, and the row is fetched again afterwards
        // because the list may rebind its views when the button's state changes.
        assertTrue(Host.call("GET", "/2.0/follows/" + site, token, null).contains("\"is_following\":true"));
        follow = (android.widget.TextView) Host.row(tab(2), R.id.user_row_following_button);
        assertEquals(activity.getString(R.string.following), follow.getText().toString());
        Finger.click(follow);
        Host.settle(20);
        assertTrue(Host.call("GET", "/2.0/follows/" + site, token, null).contains("\"is_following\":false"));
    }

    /** A search that finds nothing, sent again after a network failure, shows each tab's no-results view and not the no-internet one. */
    @Test
    public void searchWithNoResultsAfterNetworkFailureShowsOnlyNoResults() throws Exception {
        // With the server stopped, the first search fails and the people tab shows its no-internet
        // view. The second done is sent only after the restart.
        stubserver.ApiServer.stop();
        search("quokka");
        assertTrue(activity.pagerAdapter.tabs.get(2).findViewById(R.id.no_internet_view).isShown());
        stubserver.ApiServer.start();
        ((SearchHeaderView) activity.headerView).getSearchBox().onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.settle(30);
        for (int i = 0; i < 3; i++) {
            // Each tab is brought on screen first, because isShown is true only for a view in a
            // visible, attached page.
            tab(i);
            assertFalse("tab " + i, activity.pagerAdapter.tabs.get(i).findViewById(R.id.no_internet_view).isShown());
            assertTrue("tab " + i, activity.pagerAdapter.tabs.get(i).findViewById(R.id.no_content_view).isShown());
        }
    }

    @Test
    public void searchAfterNetworkFailureShowsResults() throws Exception {
        // Same failure as above, but "journal" has matches, so the retry must hide the no-internet
        // view and list the brand on the people tab.
        stubserver.ApiServer.stop();
        search("journal");
        assertTrue(activity.pagerAdapter.tabs.get(2).findViewById(R.id.no_internet_view).isShown());
        stubserver.ApiServer.start();
        EditText box = ((SearchHeaderView) activity.headerView).getSearchBox();
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.settle(30);
        assertFalse(activity.pagerAdapter.tabs.get(2).findViewById(R.id.no_internet_view).isShown());
        assertTrue(Host.texts(tab(2)).contains("journal"));
    }
}
