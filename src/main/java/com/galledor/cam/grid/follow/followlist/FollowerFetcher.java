/*
 * Requests one page of the signed-in user's followers from the follows API, using the auth token
 * read from the given Context. Each call builds new success and error callbacks bound to this
 * fetcher, and the success callback also keeps the page number that was requested.
 */
package com.galledor.cam.grid.follow.followlist;

import android.content.Context;

import co.galledor.vsn.api.FollowsApi;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.utility.VscoSecure;

import javax.inject.Inject;

/**
 * Fetcher for users who I am followed by (my followers).
 */
@ActivityScope
public class FollowerFetcher extends Fetcher {

    private static final String TAG = FollowerFetcher.class.getSimpleName();

    @Inject
    public FollowerFetcher(FollowsApi followsApi) {
        super(followsApi);
    }

    @Override
    public void fetch(Context context, int pageToFetch) {
        FollowersSuccessCallback success = new FollowersSuccessCallback(this, pageToFetch);
        FollowersErrorCallback failure = new FollowersErrorCallback(this, context);
        followsApi.getFollowerList(VscoSecure.getAuthToken(context), pageToFetch, success, failure);
    }
}
