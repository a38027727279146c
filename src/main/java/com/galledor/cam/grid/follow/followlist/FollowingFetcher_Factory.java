/*
 * Dagger factory for FollowingFetcher. get() takes a FollowsApi from its provider, calls the
 * constructor and then runs the members injector, so any field or method injection happens after
 * construction. Each get() call returns a new instance. The null checks are Java asserts, so they
 * run only when the JVM has assertions enabled; otherwise a null argument is stored as is.
 */
package com.galledor.cam.grid.follow.followlist;

import co.galledor.vsn.api.FollowsApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowingFetcher_Factory implements Factory<FollowingFetcher> {
    private final MembersInjector<FollowingFetcher> followingFetcherMembersInjector;
    private final Provider<FollowsApi> followsApiProvider;

    public FollowingFetcher_Factory(
            MembersInjector<FollowingFetcher> followingFetcherMembersInjector,
            Provider<FollowsApi> followsApiProvider) {
        assert followingFetcherMembersInjector != null;
        this.followingFetcherMembersInjector = followingFetcherMembersInjector;
        assert followsApiProvider != null;
        this.followsApiProvider = followsApiProvider;
    }

    @Override
    public FollowingFetcher get() {
        FollowingFetcher fetcher = new FollowingFetcher(followsApiProvider.get());
        followingFetcherMembersInjector.injectMembers(fetcher);
        return fetcher;
    }

    public static Factory<FollowingFetcher> create(
            MembersInjector<FollowingFetcher> followingFetcherMembersInjector,
            Provider<FollowsApi> followsApiProvider) {
        return new FollowingFetcher_Factory(followingFetcherMembersInjector, followsApiProvider);
    }
}
