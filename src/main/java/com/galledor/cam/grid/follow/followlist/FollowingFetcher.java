/*
 * Requests one page of the accounts the signed-in user follows, using the auth token read from the
 * given Context. Each call builds new success and error callbacks bound to this fetcher, and the
 * success callback also keeps the requested page number. A fixed 1 is passed between the page
 * number and the callbacks.
 */
package com.galledor.cam.grid.follow.followlist;

import android.content.Context;

import co.galledor.vsn.api.FollowsApi;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.utility.VscoSecure;

import javax.inject.Inject;

/**
 * Fetcher for users who I follow.
 */

@ActivityScope
public class FollowingFetcher extends Fetcher {

    private static final String TAG = FollowingFetcher.class.getSimpleName();

    @Inject
    public FollowingFetcher(FollowsApi followsApi) {
        super(followsApi);
    }

    @Override
    public void fetch(Context context, int pageToFetch) {
        FollowingSuccessCallback success = new FollowingSuccessCallback(this, pageToFetch);
        FollowingErrorCallback failure = new FollowingErrorCallback(this, context);
        followsApi.getFollowingList(
                VscoSecure.getAuthToken(context),
                pageToFetch,
                1,
                success,
                failure
        );
    }
}
