package com.galledor.cam.explore.search;

import android.support.v7.widget.RecyclerView;

import com.galledor.cam.utility.Utility;

/**
 * One instance is shared by all tabs. While the search isn't locked, each scroll moves the
 * header's movable part by dy, and any downward scroll (dy > 0) hides the keyboard.
 */
final class SearchFragmentScrollListener extends RecyclerView.OnScrollListener {
    final SearchFragment fragment;

    SearchFragmentScrollListener(SearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.searchLocked) {
            ((SearchHeaderView)fragment.headerView).updateMovableHeaderPosition(dy);
        }

        // Upward scrolls and horizontal-only events leave the keyboard as it is.
        if (dy > 0) {
            Utility.hideKeyboard(recyclerView.getContext(), recyclerView);
        }
    }
}
