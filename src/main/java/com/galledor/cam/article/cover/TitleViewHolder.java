/*
 * Plain holder for the title row; TitleHeaderAdapterDelegate sets its text at creation.
 */
package com.galledor.cam.article.cover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TitleViewHolder extends RecyclerView.ViewHolder
{
    public TitleViewHolder(View itemView)
    {
        super(itemView);
    }
}
