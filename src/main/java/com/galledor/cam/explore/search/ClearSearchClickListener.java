package com.galledor.cam.explore.search;

import android.view.View;

import com.galledor.cam.utility.Utility;

/**
 * OnClickListener for the button to clear the search text field
 */
final class ClearSearchClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ClearSearchClickListener(SearchFragment fragment) {this.fragment = fragment;}

    /**
     * Clearing the box, showing the keyboard on it and then dropping results through the pager
     * adapter leaves search ready for a new term.
     */
    @Override
    public final void onClick(View v) {
        //clear the EditText field
        ((SearchHeaderView)fragment.headerView).getSearchBox().setText("");
        Utility.showKeyboard(fragment.getContext(),
                ((SearchHeaderView)fragment.headerView).getSearchBox());

        //set stuff to empty
        ((SearchRecyclerViewPagerAdapter) fragment.pagerAdapter).clearSearchResults();
    }
}
