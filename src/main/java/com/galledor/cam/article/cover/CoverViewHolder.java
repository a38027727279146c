/*
 * Plain holder for the cover row; CoverHeaderAdapterDelegate fills its view before creating it.
 */
package com.galledor.cam.article.cover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CoverViewHolder extends RecyclerView.ViewHolder
{
    public CoverViewHolder(View itemView)
    {
        super(itemView);
    }
}
