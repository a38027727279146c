/*
 * On click, passes the fragment's host activity to the presenter's onSuggestedUsers; getActivity()
 * returns null while the fragment is detached, and that null is passed on.
 */
package com.galledor.cam.grid.follow;

import android.view.View;

final class FragmentSuggestedUsersClickListener implements View.OnClickListener {
    final GridFollowingFragment fragment;
    final GridFollowingPresenter presenter;

    FragmentSuggestedUsersClickListener(GridFollowingFragment fragment, GridFollowingPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        presenter.onSuggestedUsers(fragment.getActivity());
    }

}
