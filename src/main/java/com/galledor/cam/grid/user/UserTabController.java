/*
 * Keeps three tab icons and a view pager in step. Each tab holds a page position in the pager, or
 * -1 once it is disabled. Icon clicks and the page change listener all end in selectTab, which
 * dims the other icons, moves the pager and tells fragments they were hidden or shown. updatePager
 * and disableJournalTab rewrite the positions when tabs are turned off, so the positions must keep
 * matching the adapter's fragment order. The swipe listener is told of every page selection,
 * before selectTab runs.
 */
package com.galledor.cam.grid.user;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galledor.cam.grid.FlipperFragment;
import com.galledor.cam.grid.NonSwipeableViewPager;

import java.util.List;

import com.galledor.cam.R;

/**
 * Controller class for toggling between the user grid tab views (grid, journal and collection).
 */
public class UserTabController {

    private static final String logTag = UserTabController.class.getSimpleName();
    /**
     * The defaults 0, 1 and 2 match a fragment list ordered grid, journal, collection. A tab's
     * value becomes -1 when it is disabled.
     */
    private int gridTabIndex = 0;
    private int journalTabIndex = 1;
    private int collectionTabIndex = 2;
    private UserTabPagerAdapter pagerAdapter;
    private NonSwipeableViewPager viewPager;

    /**
     * Index of the page currently selected in the view pager.
     */
    private int selectedTab;

    private View tabIconContainer;
    private View gridTabIcon;
    private View journalTabIcon;
    private View collectionTabIcon;
    /**
     * Package-private so that TabPageChangeListener can call it on every page selection.
     */
    OnSwipeToNewPageListener swipeListener;

    /**
     * Interface for communicating to the activity when a swipe to a new page has occurred
     * Sub-interface for the tab controller
     */
    public interface OnSwipeToNewPageListener {

        void onSwipeToNewPage();
    }

    //----------------------------------------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------------------------------------
    public UserTabController(
        FragmentActivity activity, List<FlipperFragment> initialFragments,
        OnSwipeToNewPageListener listener) {

        // The adapter copies the given list into its own ArrayList, so later changes to
        // initialFragments do not reach the pager.
        pagerAdapter = new UserTabPagerAdapter(activity.getSupportFragmentManager(), initialFragments);
        swipeListener = listener;

        tabIconContainer = activity.findViewById(R.id.tab_icon_container);

        gridTabIcon = activity.findViewById(R.id.user_grid_tab_icon);
        gridTabIcon.setOnClickListener(new GridTabClickListener(this));

        journalTabIcon = activity.findViewById(R.id.user_journal_tab_icon);
        journalTabIcon.setOnClickListener(new JournalTabClickListener(this));

        collectionTabIcon = activity.findViewById(R.id.user_collection_tab_icon);
        collectionTabIcon.setOnClickListener(new CollectionTabClickListener(this));

        viewPager = (NonSwipeableViewPager) activity.findViewById(R.id.view_pager);
        // A limit of 2 pages on each side keeps all three pages alive whichever page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        viewPager.setAdapter(pagerAdapter);
    }

    //----------------------------------------------------------------------------------------------------
    // View tab rerouting to their corresponding indices
    //----------------------------------------------------------------------------------------------------

    public void selectGridTab() {
        // A disabled tab has index -1, so a tap on it is ignored.
        if (gridTabIndex != -1) {
            selectTab(gridTabIndex);
        }
    }

    public void selectJournalTab() {
        if (journalTabIndex != -1) {
            selectTab(journalTabIndex);
        }
    }

    public void selectCollectionTab() {
        if (collectionTabIndex != -1) {
            selectTab(collectionTabIndex);
        }
    }

    public boolean isGridTabSelected() {
        // The check compares against the pager's current item, so a disabled tab (-1) never
        // reports as selected.
        return viewPager.getCurrentItem() == gridTabIndex;
    }

    public boolean isJournalTabSelected() {
        return viewPager.getCurrentItem() == journalTabIndex;
    }

    public boolean isCollectionTabSelected() {
        return viewPager.getCurrentItem() == collectionTabIndex;
    }

    public FlipperFragment getCollectionFlipperFragment() {
        // Uses collectionTabIndex as it stands, so this should only be called while the collection
        // tab is enabled; with -1, the list lookup throws IndexOutOfBoundsException.
        return pagerAdapter.getItem(collectionTabIndex);
    }

    /**
     * Hides the icons of disabled tabs and shifts each later index down by one for every earlier
     * tab turned off. For example, grid off with journal and collection on gives grid -1, journal
     * 0 and collection 1. Fragments are not removed from the adapter. Indices are decremented from
     * their current values, so a second call would shift them again.
     */
    public void updatePager(boolean gridEnabled, boolean journalEnabled, boolean collectionEnabled) {

        boolean isEnabled = false;

        // Grid is hidden only when another tab stays enabled. If all three flags are false, grid
        // keeps index 0 and its icon, so at least one tab remains.
        if (!gridEnabled && (journalEnabled || collectionEnabled)) {
            gridTabIcon.setVisibility(View.GONE);
            gridTabIndex = -1;
            journalTabIndex--;
            collectionTabIndex--;
        }

        // With journal off, collection moves down one. For example, grid on and journal off gives
        // collection 1.
        if (!journalEnabled) {
            journalTabIcon.setVisibility(View.GONE);
            journalTabIndex = -1;
            collectionTabIndex--;
        }

        if (!collectionEnabled) {
            collectionTabIcon.setVisibility(View.GONE);
            collectionTabIndex = -1;
        }

        // Swiping is only enabled when at least two tabs are shown
        if (gridEnabled) {
            if (collectionEnabled || journalEnabled) {
                isEnabled = true;
            }
        } else if (collectionEnabled && journalEnabled) {
            isEnabled = true;
        }

        // This method only ever turns swiping on; it never calls setCanSwipe(false).
        if (isEnabled) {
            enableViewPager();
        }
    }

    public void enableViewPager() {
        viewPager.setCanSwipe(true);
    }

    public void showTabs() {
        tabIconContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike updatePager, this removes the journal page from the adapter. collectionTabIndex is
     * then reset to 1 when grid is enabled, or to 0 otherwise, and selectedTab shifts down if it
     * was past the removed page.
     */
    public void disableJournalTab() {
        journalTabIcon.setVisibility(View.GONE);
        if (journalTabIndex != -1) {
            pagerAdapter.removeFragment(journalTabIndex);
            // Example: with grid 0, journal 1 and collection 2 selected, removing journal moves
            // selectedTab from 2 to 1.
            if (selectedTab > journalTabIndex) {
                selectedTab--;
            }
            journalTabIndex = -1;
            if (gridTabIndex != -1) {
                collectionTabIndex = 1;
            } else {
                collectionTabIndex = 0;
            }
        }
    }

    //----------------------------------------------------------------------------------------------------
    // Utility methods
    //----------------------------------------------------------------------------------------------------

    public FlipperFragment getSelectedFragment() {
        // Reads the pager's current item rather than selectedTab, so it follows the pager even
        // where the two differ.
        return pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * The previous fragment is looked up through selectedTab before the field is updated, so the
     * assignment has to stay last.
     */
    final void selectTab(int tabIndex) {
        // The chosen tab's icon is fully opaque and the others are drawn at 0.3 alpha. A disabled
        // tab's -1 never equals a real position, so its icon stays dimmed.
        gridTabIcon.setAlpha(tabIndex == gridTabIndex ? 1.0f : 0.3f);
        journalTabIcon.setAlpha(tabIndex == journalTabIndex ? 1.0f : 0.3f);
        collectionTabIcon.setAlpha(tabIndex != collectionTabIndex ? 0.3f : 1.0f);

        // Choosing the tab that is already selected does not move the pager; its fragment gets
        // onReselectCurrentFragment instead.
        if (tabIndex == selectedTab) {
            pagerAdapter.getItem(tabIndex).onReselectCurrentFragment();
        } else {
            viewPager.setCurrentItem(tabIndex);
            pagerAdapter.getItem(selectedTab).onHideFragment(viewPager.getContext());
            pagerAdapter.getItem(tabIndex).onShowFragment(viewPager.getContext());
            selectedTab = tabIndex;
        }
    }
}
