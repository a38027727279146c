/*
 * Handles a tap on a suggested user's follow button, taking the row's item from the view's tag.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final SuggestedUsersItemAdapterDelegate adapterDelegate;

    FollowClickListener(SuggestedUsersItemAdapterDelegate adapterDelegate) {
        this.adapterDelegate = adapterDelegate;
    }

    @Override
    public final void onClick(View v) {
        SuggestedUserItem item = (SuggestedUserItem) v.getTag();
        adapterDelegate.presenter.onFollowClicked(item);
        // Runs after the presenter call, which toggles the item's following flag, so the button is
        // redrawn from the new state.
        adapterDelegate.updateFollowButton(v, item);
    }
}
