package com.galledor.cam.explore.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * Locks the search on any editor action, not only Done. It sets searchLocked, shows the joystick
 * on the host, animates the header into its locked form, and resizes every tab's header spacer to
 * header_height. It then hides the keyboard and consumes the event.
 */
final class SearchFragmentEditorActionListener implements TextView.OnEditorActionListener {

    final SearchFragment fragment;

    SearchFragmentEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        // Set first, so the scroll listener stops moving the header from here on.
        fragment.searchLocked = true;
        ((NavigationBaseActivity) fragment.getActivity()).showJoystick();
        ((SearchHeaderView)fragment.headerView).lockSearch();

        ((SearchRecyclerViewPagerAdapter)fragment.pagerAdapter).updateHeaderSpace(
                fragment.getResources().getDimensionPixelSize(R.dimen.header_height)
        );

        Utility.hideKeyboard(fragment.getContext(), fragment.headerView);

        return true;
    }
}
