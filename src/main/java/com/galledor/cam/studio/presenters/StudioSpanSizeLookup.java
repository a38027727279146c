package com.galledor.cam.studio.presenters;

import android.support.v7.widget.GridLayoutManager;

import com.galledor.cam.studio.adapters.StudioAdapter;

/**
 * An anonymous implementation of {@link GridLayoutManager.SpanSizeLookup}.
 *
 * This class enables the adapter to fill the width of the grid with space for headers by defining
 * span sizes for items in the grid.
 */
final class StudioSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    final StudioRecyclerViewPresenter presenter;
    final GridLayoutManager manager;

    StudioSpanSizeLookup(StudioRecyclerViewPresenter presenter, GridLayoutManager manager) {
        super();
        this.presenter = presenter;
        this.manager = manager;
    }

    /**
     * If the item at a given position is a header, return the grid's span count so that it
     * fills the whole row. Otherwise, return 1.
     *
     * @param position the adapter position of the item
     * @return the span size, as an integer of the width it will occupy
     */
    @Override
    public final int getSpanSize(int position) {
        // The adapter must be a StudioAdapter. With a span count of 3, a header takes all 3
        // columns and each photo takes 1, so 3 photos share a row.
        return ((StudioAdapter) this.presenter.adapter).isHeader(position) ?
               this.manager.getSpanCount() :
               1;
    }
}
