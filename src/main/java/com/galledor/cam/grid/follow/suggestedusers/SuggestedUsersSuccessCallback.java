/*
 * Success callback for a presenter request. The call body is empty, so the object it receives is
 * dropped.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import co.galledor.vsn.VsnSuccess;

final class SuggestedUsersSuccessCallback
        implements VsnSuccess {
    final SuggestedUsersRecyclerViewPresenter presenter;

    SuggestedUsersSuccessCallback(SuggestedUsersRecyclerViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
    }
}
