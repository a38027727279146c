/*
 * On any non-empty text, pushes a SearchFragment for the query through the activity, then hides
 * the explore search header and clears its query. A single typed letter already starts a search,
 * while empty text changes nothing.
 */
package com.galledor.cam.navigation;

import android.text.Editable;
import android.view.View;

import com.galledor.cam.explore.search.SearchFragment;
import com.galledor.cam.utility.SimpleTextWatcher;

final class SearchQueryWatcher extends SimpleTextWatcher
{
    final NavigationBaseActivity activity;

    SearchQueryWatcher(final NavigationBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s)
    {
        final int stringLength = s.length();
        if (stringLength > 0) {
            activity.pushNavigationPageToStack(
                    SearchFragment.newInstance(s.toString(), 0));
            activity.exploreSearchHeader.setVisibility(View.GONE);
            activity.exploreSearchHeader.clearSearchQuery();
        }
    }
}
