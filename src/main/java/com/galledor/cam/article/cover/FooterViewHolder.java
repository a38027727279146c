/*
 * Plain holder for the footer row; FooterDateAdapterDelegate fills its view before creating it.
 */
package com.galledor.cam.article.cover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
