/*
 * Holds a list row's refresh button, looked up once when the holder is created so binding can
 * reuse it.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.R;

final class RefreshButtonViewHolder extends RecyclerView.ViewHolder {
    public TextView refreshButton;

    public RefreshButtonViewHolder(View itemView) {
        super(itemView);
        refreshButton = (TextView) itemView.findViewById(R.id.suggested_users_refresh_button);
    }
}
