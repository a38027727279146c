/*
 * Row holder for a RecyclerView that keeps a reference to the CollectionItemAdapter it belongs to
 * next to its item view.
 */
package com.galledor.cam.grid.home.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CollectionAdapterViewHolder extends RecyclerView.ViewHolder {

    final CollectionItemAdapter adapter;

    CollectionAdapterViewHolder(CollectionItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
