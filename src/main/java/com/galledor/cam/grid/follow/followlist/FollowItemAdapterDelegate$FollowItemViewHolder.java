package com.galledor.cam.grid.follow.followlist;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

/**
 * Looks up the row's child views once per created row so binding does no searching. Each id must
 * exist in user_row, or its field is null.
 */
public class FollowItemAdapterDelegate$FollowItemViewHolder extends RecyclerView$ViewHolder {

    public VscoImageView imageView;
    public TextView userRowGridTextView;
    public TextView userNameTextView;
    public ImageView checkMark;

    public FollowItemAdapterDelegate$FollowItemViewHolder(View itemView) {
        super(itemView);

        imageView = (VscoImageView) itemView.findViewById(R.id.user_row_image);
        userRowGridTextView = (TextView) itemView.findViewById(R.id.user_row_grid);
        userNameTextView = (TextView) itemView.findViewById(R.id.user_row_name);
        checkMark = (ImageView) itemView.findViewById(R.id.checkmark);
    }
}
