/*
 * Caches the views of one suggested-user row, each found once by id when the holder is created so
 * binding can reuse them: both name fields, the follow and remove buttons, the image stack and the
 * text container. The stack view is cast to BookStackView, so the layout must use that type for
 * that id.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.R;

final class SuggestedUserItemViewHolder extends RecyclerView.ViewHolder {
    public BookStackView bookStackView;
    public TextView usernameView;
    public TextView fullNameView;
    public View followButton;
    public View removeButton;
    public View textHolder;

    public SuggestedUserItemViewHolder(View itemView) {
        super(itemView);

        usernameView = (TextView) itemView.findViewById(R.id.suggested_users_item_grid_username);
        fullNameView = (TextView) itemView.findViewById(R.id.suggested_users_item_grid_fullname);
        followButton = itemView.findViewById(R.id.suggested_users_item_follow_button);
        removeButton = itemView.findViewById(R.id.remove_suggested_user_button);
        bookStackView = (BookStackView) itemView.findViewById(R.id.suggested_users_bookstack_view);
        textHolder = itemView.findViewById(R.id.suggested_users_text_holder);
    }
}
