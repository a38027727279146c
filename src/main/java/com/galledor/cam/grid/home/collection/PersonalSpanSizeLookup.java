/*
 * Tells the GridLayoutManager how many spans each position takes by asking the view's adapter, so
 * the adapter alone decides the grid's row layout.
 */
package com.galledor.cam.grid.home.collection;

import android.support.v7.widget.GridLayoutManager;

final class PersonalSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final PersonalCollectionView personalView;

    PersonalSpanSizeLookup(PersonalCollectionView personalView) {
        this.personalView = personalView;
    }

    @Override
    public final int getSpanSize(int position) {
        return personalView.adapter.getSpanSize(position);
    }
}
