/*
 * Toggles follow state from the follow text view, which must be tagged with its FollowListItem. It
 * calls onFollow or onUnFollow depending on the item's current state, and it updates the label and
 * colour immediately.
 */
package com.galledor.cam.grid.follow.followlist;

import android.content.res.Resources;
import android.view.View;

import com.galledor.cam.utility.CustomFontTextView;

import com.galledor.cam.R;

final class NewToggleFollowListener implements View.OnClickListener {
    final NewFollowItemAdapterDelegate delegate;

    NewToggleFollowListener(NewFollowItemAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {

        FollowListItem user = (FollowListItem) v.getTag();
        CustomFontTextView followTextView = (CustomFontTextView) v;
        Resources res = followTextView.getResources();

        if (!user.isFollowing()) {
            delegate.listener.onFollow(user, v, delegate.context);

            followTextView.setTextColor(res.getColor(R.color.vsco_slate_gray));
            followTextView.setText(res.getString(R.string.new_following));
        } else {
            delegate.listener.onUnFollow(user, v, delegate.context);

            followTextView.setTextColor(res.getColor(R.color.vsco_gold));
            followTextView.setText(res.getString(R.string.follow_new));
        }

        // The flag flips after the listener call, so each callback sees the state from before the
        // tap. For example, a user who is not followed goes to onFollow and is then marked as
        // followed.
        user.setIsFollowing(!user.isFollowing());
    }
}
