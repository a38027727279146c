/*
 * Click listener that routes every tap to the back handling of the filter view it was built with.
 */
package com.galledor.cam.studio.views;

import android.view.View;

final class FilterBackClickListener implements View.OnClickListener {

    final StudioFilterView filterView;

    FilterBackClickListener(StudioFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public final void onClick(View v) {
        filterView.onBack();
    }
}
