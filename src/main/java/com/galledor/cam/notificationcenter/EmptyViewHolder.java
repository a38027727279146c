package com.galledor.cam.notificationcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An empty view holder for the Notification Center
 */
final class EmptyViewHolder extends RecyclerView.ViewHolder
{
    //no extra fields

    public EmptyViewHolder(View view)
    {
        // Holds only the row view and binds no fields.
        super(view);
    }
}
