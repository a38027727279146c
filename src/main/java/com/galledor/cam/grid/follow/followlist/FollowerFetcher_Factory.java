/*
 * Dagger factory for FollowerFetcher. get() takes a FollowsApi from its provider, calls the
 * constructor and then runs the members injector, so any field or method injection happens after
 * construction. Each get() call returns a new instance. The null checks are Java asserts, so they
 * run only when the JVM has assertions enabled; otherwise a null argument is stored as is.
 */
package com.galledor.cam.grid.follow.followlist;

import co.galledor.vsn.api.FollowsApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowerFetcher_Factory implements Factory<FollowerFetcher> {
    private final MembersInjector<FollowerFetcher> followerFetcherMembersInjector;
    private final Provider<FollowsApi> followsApiProvider;

    public FollowerFetcher_Factory(
            MembersInjector<FollowerFetcher> followerFetcherMembersInjector,
            Provider<FollowsApi> followsApiProvider) {
        assert followerFetcherMembersInjector != null;
        this.followerFetcherMembersInjector = followerFetcherMembersInjector;
        assert followsApiProvider != null;
        this.followsApiProvider = followsApiProvider;
    }

    @Override
    public FollowerFetcher get() {
        FollowerFetcher fetcher = new FollowerFetcher(followsApiProvider.get());
        followerFetcherMembersInjector.injectMembers(fetcher);
        return fetcher;
    }

    public static Factory<FollowerFetcher> create(
            MembersInjector<FollowerFetcher> followerFetcherMembersInjector,
            Provider<FollowsApi> followsApiProvider) {
        return new FollowerFetcher_Factory(followerFetcherMembersInjector, followsApiProvider);
    }
}
