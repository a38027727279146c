/*
 * Click listener that asks the filter view it holds to hide itself through its hide method on
 * every tap.
 */
package com.galledor.cam.studio.views;

import android.view.View;

final class FilterHideClickListener implements View.OnClickListener {

    final StudioFilterView filterView;

    FilterHideClickListener(StudioFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public final void onClick(View v) {
        filterView.hide();
    }
}
