/*
 * Tells the saved-images grid how many columns each item spans: position 0 and any position the
 * adapter marks as full-span take the whole row, and every other item takes one column. For
 * example, with a span count of 3, position 0 returns 3 and an ordinary photo at position 4
 * returns 1.
 */
package com.galledor.cam.studio.presenters;

import android.support.v7.widget.GridLayoutManager;

import com.galledor.cam.studio.adapters.SavedImagesAdapter;

final class SavedImagesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SavedImagesRecyclerViewPresenter presenter;
    final GridLayoutManager manager;

    SavedImagesSpanSizeLookup(SavedImagesRecyclerViewPresenter presenter, GridLayoutManager manager) {
        this.presenter = presenter;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        if (position == 0
            || ((SavedImagesAdapter) presenter.adapter).isFullSpanAdapter(position)) {
            return manager.getSpanCount();
        } else {
            return 1;
        }
    }
}
