/*
 * Holds the inner placeholder view whose size StudioPlaceholdrItemAdapterDelegate sets on each
 * bind, together with the row's own width.
 */
package com.galledor.cam.studio.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.cam.R;

final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    View placeholderView;

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
        placeholderView = itemView.findViewById(R.id.studio_placeholder_view);
    }
}
