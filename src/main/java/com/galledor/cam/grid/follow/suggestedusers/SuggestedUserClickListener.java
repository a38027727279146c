/*
 * Opens a suggested user's profile when their row is tapped. The view's tag must hold the
 * SuggestedUserApiObject, not the SuggestedUserItem that the follow and remove buttons carry.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.view.View;

import co.galledor.vsn.response.SuggestedUserApiObject;

final class SuggestedUserClickListener implements View.OnClickListener {
    final SuggestedUsersItemAdapterDelegate adapterDelegate;

    SuggestedUserClickListener(SuggestedUsersItemAdapterDelegate adapterDelegate) {
        this.adapterDelegate = adapterDelegate;
    }

    @Override
    public final void onClick(View v) {
        SuggestedUserApiObject sum = (SuggestedUserApiObject) v.getTag();
        adapterDelegate.presenter.onSuggestedUserClicked(sum);
    }
}
