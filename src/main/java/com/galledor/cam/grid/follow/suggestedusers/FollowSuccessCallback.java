/*
 * Receives the server's reply to a follow request. When the reply says the user is now followed,
 * it records an analytics event marked as coming from suggestions, carrying the site id and the
 * algorithm of the current recommendation batch.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.app.Activity;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.FollowResponse;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentUserFollowedEvent;

final class FollowSuccessCallback implements VsnSuccess<FollowResponse> {
                final SuggestedUsersRecyclerViewPresenter presenter;
    final Activity activity;
    final String siteId;

    FollowSuccessCallback(
            SuggestedUsersRecyclerViewPresenter presenter, Activity activity, String siteId) {
        this.presenter = presenter;
        this.activity = activity;
        this.siteId = siteId;
    }

    @Override
    public final void call(FollowResponse response) {
        if (response.isFollowing()) {
            // siteId must hold a decimal integer, or parseInt throws NumberFormatException.
            A.with(activity)
                    .track(new ContentUserFollowedEvent(
                            Integer.parseInt(siteId),
                            ContentUserFollowedEvent.Source.SUGGESTED,
                            presenter.model.getCurrentAlgorithm()));
        }
    }
}
