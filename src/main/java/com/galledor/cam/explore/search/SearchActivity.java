/*
 * Full-screen search screen on top of the pager-with-header activity, showing the three pages
 * built by SearchActivityPagerAdapter (image 0, journal 1, grid 2). After super.onCreate it
 * attaches the header's enter and clear-button listeners, and page changes go through
 * SearchActivityPageChangeListener. Returning from an image detail with RESULT_OK and request code
 * 544 refreshes page 0, scrolls it to the index held in SearchImageDetailSharedData and plays the
 * return animation. On resume, a term passed under "push_target_extra_string" is typed into the
 * box, searched on page 2, then removed from the intent.
 */
package com.galledor.cam.explore.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.custom_views.recyclerviewwithheader.RecyclerViewPagerWithHeaderActivity;
import com.galledor.cam.detail.DetailActivityAnimationUtils;
import com.galledor.cam.explore.search.image.SearchImageDetailSharedData;
import com.galledor.cam.explore.search.image.SearchImageItemModel;
import com.galledor.cam.utility.Utility;

import java.util.List;

import com.galledor.cam.R;

public class SearchActivity extends RecyclerViewPagerWithHeaderActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getPageCount() {
        // Must match the three keys, 0 to 2, that SearchActivityPagerAdapter puts into tabs.
        return 3;
    }

    @Override
    protected void initViewPagerAdapter() {
        pagerAdapter = new SearchActivityPagerAdapter(this, this);
        recyclerViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void showHeaderWhenPagingViews() {
        recyclerViewPager.addOnPageChangeListener(new SearchActivityPageChangeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SearchHeaderView)headerView).setSearchBoxEnterListener(new SearchActivityEditorActionListener(this));
        ((SearchHeaderView)headerView).setClearButtonClickListener(new SearchActivityClearClickListener(this));
    }

    @Override
    protected boolean isNavigationViewEnabled() {
        return false;
    }

    /**
     * Closes the search screen with a left slide transition.
     */
    @Override
    public void onBackPressed() {
        initializeBottomOptions();
    }

    /**
     * Shared by onBackPressed and by SearchActivityClearClickListener when the box is already
     * empty.
     */
    final void initializeBottomOptions() {
        finish();
        Utility.setTransition(this, Utility.Side.Left, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returning intent must carry extras, because getExtras() is read without a check.
        if (resultCode == Activity.RESULT_OK && requestCode == 544) {
            int scrollIndex = SearchImageDetailSharedData.getInstance().getScrollIndex();
            List<SearchImageItemModel> feedModels = SearchImageDetailSharedData.getInstance().getFeedModels();
            // A missing key yields 0.
            int imageHolderTop = data.getExtras().getInt("image_holder_top_key", 0);

            // The image results are the pager's page 0. The return animation below always runs.
            SearchRecyclerViewContainer container = (SearchRecyclerViewContainer) pagerAdapter.tabs.get(0);
            if (container != null) {
                container.updateRecyclerViewAdapter();
                container.scrollToPosition(scrollIndex);
            }

            // scrollIndex must be a valid index into the shared feed list, and scrollIndex == 0 is
            // passed as a flag for the first item.
            DetailActivityAnimationUtils.startReturnFromDetailActivityAnimation(this,
                    feedModels.get(scrollIndex),
                    imageHolderTop,
                    scrollIndex == 0,
                    getResources().getDimensionPixelSize(R.dimen.search_image_detail_transition_header_height));

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        A.with(this).setCurrentSection(Section.SEARCH);

        String searchTermFromIntent = getIntent().getStringExtra("push_target_extra_string");
        if (searchTermFromIntent != null && !searchTermFromIntent.isEmpty()) {
            ((SearchHeaderView)headerView).getSearchBox().setText(searchTermFromIntent);
            // Page 2 is the grid page here, so the grid tab is the one passed as the selected
            // index to search.
            recyclerViewPager.setCurrentItem(2);
            ((SearchRecyclerViewPagerAdapter)pagerAdapter).search(searchTermFromIntent, recyclerViewPager.getCurrentItem());
            // Removing the extra keeps later resumes from typing and searching the same term
            // again.
            getIntent().removeExtra("push_target_extra_string");
        }
    }
}
