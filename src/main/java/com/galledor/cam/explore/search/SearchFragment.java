/*
 * Search page hosted as a fragment, showing three tabs from SearchFragmentPagerAdapter keyed by
 * the GRIDS, IMAGES and JOURNAL constants. newInstance stores the term and tab in arguments, and
 * onActivityCreated reads them back after attaching the box listeners: it pre-fills the box,
 * selects the same tab in header and pager, and puts the cursor at the end. initViewPagerAdapter
 * adds one shared scroll listener to every tab and the header bar text click. searchLocked is set
 * when a search is submitted; it enables the joystick and stops scrolling from moving the header.
 */
package com.galledor.cam.explore.search;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.galledor.cam.analytics.Section;
import com.galledor.cam.custom_views.recyclerviewwithheader.IFragmentWithDetailView;
import com.galledor.cam.custom_views.recyclerviewwithheader.RecyclerViewPagerWithHeaderFragment;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SearchFragment extends RecyclerViewPagerWithHeaderFragment implements IFragmentWithDetailView {

    /**
     * Argument keys read back in onActivityCreated.
     */
    public static final String KEY_SEARCH_TERM_INTENT = "searchTerm";
    public static final String KEY_SELECTED_TAB_INTENT = "selectedTab";
    /**
     * Keys used by SearchFragmentPagerAdapter; this order differs from SearchActivity's image,
     * journal, grid order.
     */
    public static final int GRIDS_TAB_INDEX = 0;
    public static final int IMAGES_TAB_INDEX = 1;
    public static final int JOURNAL_TAB_INDEX = 2;
    private static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * False until SearchFragmentEditorActionListener sets it.
     */
    boolean searchLocked;

    @Override
    protected int getPageCount() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * selectedTab should be one of the three tab constants; when it is missing, onActivityCreated
     * falls back to 0, the grids tab.
     */
    public static RecyclerViewPagerWithHeaderFragment newInstance(String searchTerm, int selectedTab) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SEARCH_TERM_INTENT, searchTerm);
        args.putInt(KEY_SELECTED_TAB_INTENT, selectedTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewPagerAdapter() {
        pagerAdapter = new SearchFragmentPagerAdapter(this, getContext());
        recyclerViewPager.setAdapter(pagerAdapter);

        ((SearchRecyclerViewPagerAdapter)pagerAdapter).addScrollListener(new SearchFragmentScrollListener(this));

        ((SearchHeaderView)headerView).setHeaderBarTextClickListener(new SearchFragmentHeaderClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((SearchHeaderView)headerView).setSearchBoxEnterListener(new SearchFragmentEditorActionListener(this));
        ((SearchHeaderView)headerView).setClearButtonClickListener(new ClearSearchClickListener(this));
        ((SearchHeaderView)headerView).setSearchBoxTextChangedListener(new SearchTextWatcher(this));

        int selectedTabIndex = getArguments().getInt(KEY_SELECTED_TAB_INTENT, 0);
        String textFromIntent = getArguments().getString(KEY_SEARCH_TERM_INTENT);
        // A null or empty term leaves the box as it is.
        if (textFromIntent != null && !textFromIntent.isEmpty()) {
            ((SearchHeaderView)headerView).getSearchBox().setText(getArguments().getString(KEY_SEARCH_TERM_INTENT));
        }

        // Header and pager get the same index so the highlighted tab matches the visible page.
        headerView.selectTab(selectedTabIndex);
        recyclerViewPager.setCurrentItem(selectedTabIndex);
        ((SearchHeaderView)headerView).setSearchBoxTextCursorToEnd();
    }

    @Override
    protected void showHeaderWhenPagingViews() {
        super.showHeaderWhenPagingViews();
        recyclerViewPager.addOnPageChangeListener(new SearchPageChangeListener(this));
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        View view = getView();
        // getView is null when the fragment has no view, so the keyboard is hidden only when one
        // exists.
        if (view != null) {
            Utility.hideKeyboard(getContext(), view);
        }
    }

    @Override
    public boolean isJoystickEnabled() {
        // The joystick is enabled only after a search has been submitted.
        return searchLocked;
    }

    @Override
    public int getNavigationSection() {
        return 0;
    }

    @Override
    public Section getEventSection() {
        return Section.SEARCH;
    }

    @Override
    public void hideHeader() {
        headerView.hideHeader();
    }

    @Override
    public void showHeader() {
        headerView.showHeader();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // 4097 is the fragment open transition
        if (transit == 4097 && enter) {
            Animation anim = new SearchFragmentAnimation(this);
            // Zero duration makes the entering transition finish immediately.
            anim.setDuration(0);
            return anim;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
