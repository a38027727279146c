package com.galledor.cam.explore.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galledor.cam.utility.Utility;

/**
 * Runs a search when the keyboard's Done action fires, then hides the keyboard.
 */
final class SearchActivityEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchActivityEditorActionListener(SearchActivity activity) {this.activity = activity;}

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        // Other actions return false so the text view keeps its default handling. An empty box
        // still reaches SearchRecyclerViewPagerAdapter.search, which then shows an error on page 0
        // instead of searching.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((SearchRecyclerViewPagerAdapter)activity.pagerAdapter).search(
                    ((SearchHeaderView)activity.headerView).getSearchBox().getText().toString(),
                    activity.recyclerViewPager.getCurrentItem());
            Utility.hideKeyboard(view.getContext(), activity.headerView);
            result = true;
        }
        return result;
    }

}
