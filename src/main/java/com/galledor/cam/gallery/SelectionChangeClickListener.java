package com.galledor.cam.gallery;

import com.galledor.cam.utility.ItemArrayAdapter;

final class SelectionChangeClickListener
        implements ItemArrayAdapter.OnClickListener {
    final ImageGridActivity gridActivity;

    /**
     * Instantiates a new Selection change click listener.
     *
     * @param gridActivity the grid activity
     */
    SelectionChangeClickListener(ImageGridActivity gridActivity) {
        this.gridActivity = gridActivity;
    }

    @Override
    public final void onClick(String key) {
        // The clicked key is ignored; the menu always receives the adapter's whole current
        // selection.
        gridActivity.selectionMenuView.onChangeSelection(gridActivity.adapter.selected);
    }
}
