/*
 * Opens search for the detail view's location text. On tap it pushes a search fragment built from
 * that text and the value 1 onto the hosting navigation activity's stack.
 */
package com.galledor.cam.explore.detail;

import android.view.View;

import com.galledor.cam.explore.search.SearchFragment;
import com.galledor.cam.navigation.NavigationBaseActivity;

final class SearchClickListener implements View.OnClickListener {

    final DetailView detailView;

    SearchClickListener(DetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(final View v) {
        ((NavigationBaseActivity) v.getContext()).pushNavigationPageToStack(
                SearchFragment.newInstance(detailView.locationView.getText().toString(), 1));

    }
}
