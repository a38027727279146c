/*
 * On click, smoothly scrolls the list on the fragment's current pager page back to its top, using
 * the pager's current item index to pick the list.
 */
package com.galledor.cam.grid.follow;

import android.view.View;

final class FragmentScrollToTopClickListener implements View.OnClickListener {
    final GridFollowingFragment fragment;

    FragmentScrollToTopClickListener(GridFollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.listContainer.smoothScrollItemToTop(fragment.viewPager.getCurrentItem());
    }

}
