/*
 * Bare view holder for the gold card; the delegate only needs itemView to attach its click
 * listener.
 */
package com.galledor.cam.studio.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GoldCardViewHolder extends RecyclerView.ViewHolder {

    public GoldCardViewHolder(View view) {
        super(view);
    }
}
