/*
 * Click handler for the search header's back control. It runs the host activity's back handling,
 * then hides the keyboard from the search box.
 */
package com.galledor.cam.explore.search;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.utility.Utility;

final class BackClickListener implements View.OnClickListener {
    final SearchHeaderView headerView;

    BackClickListener(SearchHeaderView headerView) {this.headerView = headerView;}

    @Override
    public final void onClick(View v) {
        ((Activity) headerView.getContext()).onBackPressed();
        // The header's context must be an Activity, or the cast above fails before the keyboard is
        // hidden.
        Utility.hideKeyboard(headerView.getContext(), headerView.searchBox);
    }
}
