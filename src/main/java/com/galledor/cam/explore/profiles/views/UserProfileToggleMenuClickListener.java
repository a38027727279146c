/*
 * Opens or closes the profile options menu, passing the current pager page as the tab id so the
 * share action targets that tab's content.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

final class UserProfileToggleMenuClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    UserProfileToggleMenuClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.optionsMenuView.toggleVisibility(fragment.recyclerViewPager.getCurrentItem());
    }
}
