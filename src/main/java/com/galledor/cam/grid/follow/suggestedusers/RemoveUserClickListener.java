/*
 * Forwards a tap on a suggested user's remove button to the presenter, which asks for
 * confirmation; the view's tag must hold the row's SuggestedUserItem.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.view.View;

final class RemoveUserClickListener implements View.OnClickListener {
    final SuggestedUsersItemAdapterDelegate adapterDelegate;

    RemoveUserClickListener(SuggestedUsersItemAdapterDelegate adapterDelegate) {
        this.adapterDelegate = adapterDelegate;
    }

    @Override
    public final void onClick(View v) {
        SuggestedUserItem item = (SuggestedUserItem) v.getTag();
        adapterDelegate.presenter.onRemoveUserClicked(item);
    }
}
