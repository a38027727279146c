/*
 * Runs when a follow request succeeds and, only if the response reports the user as followed,
 * sends a followed-user analytics event for that user id with the user grid as its source.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.app.Activity;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.FollowResponse;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentUserFollowedEvent;

final class FollowSuccessListener implements VsnSuccess {
    final UserProfileInfoCardAdapterDelegate delegate;
    final Activity activity;
    final String userId;

    FollowSuccessListener(UserProfileInfoCardAdapterDelegate delegate, Activity activity, String userId) {
        this.delegate = delegate;
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void call(Object object) {
        if (((FollowResponse) object).isFollowing()) {
            // userId is the site id parsed as an int, so a non-numeric id throws
            // NumberFormatException here.
            A.with(activity)
                    .track(new ContentUserFollowedEvent(Integer.parseInt(userId),
                                                        ContentUserFollowedEvent.Source.USER_GRID));
        }
    }
}
