/*
 * Base adapter for the search pagers. It forwards search, clear, scroll listener and header space
 * calls to every tab, casting each to SearchRecyclerViewContainer. The loops call tabs.get(i) for
 * i from 0 to size - 1, so tab keys must run contiguously from 0. initializeRecyclerViewContainers
 * is empty, and subclasses fill tabs.
 */
package com.galledor.cam.explore.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galledor.cam.adapters.BaseRecyclerViewPagerAdapter;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;

import com.galledor.cam.R;

/**
 * Adapter which can search on a number of tabs
 */
public class SearchRecyclerViewPagerAdapter extends BaseRecyclerViewPagerAdapter {

    public SearchRecyclerViewPagerAdapter(Context context) {
        super(context);
    }

    public void search(String text, int index) {
        // text must be non-null. Every tab searches, but only the tab at index gets true: with
        // index 2, tabs 0 and 1 get false and tab 2 gets true.
        if (!text.isEmpty()) {
            for (int i = 0; i < tabs.size(); i++) {
                ((SearchRecyclerViewContainer)tabs.get(i)).search(text, i == index);
            }
        } else {
            // An empty term searches nothing and shows the error message on tab 0 only.
            VscoRecyclerViewContainer tab = tabs.get(0);
            tab.showErrorMessage(tab.getContext().getString(R.string.search_loading_error_msg));
        }
    }

    public void clearSearchResults() {
        for (int i = 0; i < tabs.size(); i++) {
            ((SearchRecyclerViewContainer)tabs.get(i)).clearSearchResults();
            ((SearchRecyclerViewContainer)tabs.get(i)).hideNoContentView();
        }
    }

    @Override
    public void initializeRecyclerViewContainers(Context context) {}

    public void addScrollListener(RecyclerView.OnScrollListener scrollListener) {
        for (int i = 0; i < tabs.size(); i++) {
            ((SearchRecyclerViewContainer)tabs.get(i)).addScrollListener(scrollListener);
        }
    }

    public void updateHeaderSpace(int headerHeight) {
        // Applied to every tab, each spacer and pull-to-refresh offset together.
        for (int i = 0; i < tabs.size(); i++) {
            ((SearchRecyclerViewContainer)tabs.get(i)).updateHeaderSpace(headerHeight);
            ((SearchRecyclerViewContainer)tabs.get(i)).updatePullToRefreshOffset(false);
        }
    }
}
