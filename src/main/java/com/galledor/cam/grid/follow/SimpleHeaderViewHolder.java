/*
 * Plain view holder that wraps the header view and adds no fields or binding of its own.
 */
package com.galledor.cam.grid.follow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SimpleHeaderViewHolder extends RecyclerView.ViewHolder {
    SimpleHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
