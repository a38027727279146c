/*
 * Holds the views of one search user row, found once per holder. The NAVIGATION flag must match
 * the one used to inflate the row, since it picks the follow button id and whether gridNameView is
 * looked up. With the flag off, gridNameView stays null.
 */
package com.galledor.cam.explore.search.grid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

final class UserRowViewHolder extends RecyclerView.ViewHolder {
    VscoImageView userImage;
    TextView nameView;
    TextView gridNameView;
    TextView followButton;

    UserRowViewHolder(View itemView) {
        super(itemView);
        userImage = (VscoImageView) itemView.findViewById(R.id.user_row_image);
        nameView = (TextView) itemView.findViewById(R.id.user_row_name);
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            gridNameView = (TextView) itemView.findViewById(R.id.user_row_grid);
        }
        followButton = (TextView) itemView.findViewById(
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                    R.id.follow :
                    R.id.user_row_following_button);
    }
}
