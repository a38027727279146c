/*
 * Holds the header row's view with no extra fields, since the delegate finds what it needs when it
 * binds.
 */
package com.galledor.cam.explore.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderItemViewHolder extends RecyclerView.ViewHolder {

    public HeaderItemViewHolder(View itemView) {
        super(itemView);
    }
}
