/*
 * Holds the grid's single header row; the adapter passes its stored header view, and the
 * constructor casts it, so that view must be a LinearLayout.
 */
package com.galledor.cam.gallery.masonry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

final class HeaderViewHolder extends RecyclerView.ViewHolder
{
    final SelectableImageAdapter adapter;
    LinearLayout layout;

    public HeaderViewHolder(SelectableImageAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        layout = (LinearLayout)itemView;
    }
}
