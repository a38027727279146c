/*
 * Builds the following screen's providers from a Builder. build fills in a default ApiModule when
 * none was given and refuses to run without an ApplicationComponent. initialize then chains the
 * providers from the RestAdapterCache through FollowsApi to the two fetchers. Because of
 * ScopedProvider, nothing is created until the first get, and later gets on the same component
 * return that object. The activity and the fragment each build their own component, so they do not
 * share fetchers with each other.
 */
package com.galledor.cam.grid.follow;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.FollowsApi;

import com.galledor.cam.ApiModule;
import com.galledor.cam.ApiModule_ProvidesFollowsApiFactory;
import com.galledor.cam.ApplicationComponent;
import com.galledor.cam.grid.follow.followlist.FollowerFetcher;
import com.galledor.cam.grid.follow.followlist.FollowerFetcher_Factory;
import com.galledor.cam.grid.follow.followlist.FollowingFetcher;
import com.galledor.cam.grid.follow.followlist.FollowingFetcher_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Wires GridFollowingComponent. The FollowsApi and both fetchers are scoped, so one component
 * instance hands out the same fetchers on every call.
 */
public final class DaggerGridFollowingComponent implements GridFollowingComponent {
    /**
     * Feeds ApiModule's FollowsApi factory. It is not wrapped in ScopedProvider, but it is only
     * read when the scoped FollowsApi is first created.
     */
    private Provider<RestAdapterCache> restAdapterCache;
    private Provider<FollowsApi> followsApi;
    private Provider<FollowingFetcher> followingFetcher;
    private Provider<FollowerFetcher> followerFetcher;

    private DaggerGridFollowingComponent(Builder builder) {
        // The assert only runs when assertions are enabled; the private constructor's one caller
        // is build, which passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider must be assigned before the factories that take it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Takes the builder, whose applicationComponent build has already checked to be non-null.
        this.restAdapterCache = new GridFollowingRestAdapterCacheFactory(this, builder);

        this.followsApi =
                ScopedProvider.create(
                        ApiModule_ProvidesFollowsApiFactory.create(
                                builder.apiModule, restAdapterCache));

        // With MembersInjectors.noOp no field injection runs after a fetcher is constructed. Both
        // fetchers take the same scoped followsApi, so they share one FollowsApi instance.
        this.followingFetcher =
                ScopedProvider.create(
                        FollowingFetcher_Factory.create(
                                (MembersInjector) MembersInjectors.noOp(), followsApi));

        this.followerFetcher =
                ScopedProvider.create(
                        FollowerFetcher_Factory.create(
                                (MembersInjector) MembersInjectors.noOp(), followsApi));
    }

    @Override
    public FollowingFetcher getFollowingFetcher() {
        // The first call creates the FollowingFetcher, and later calls on this component return
        // that same object.
        return followingFetcher.get();
    }

    @Override
    public FollowerFetcher getFollowerFetcher() {
        return followerFetcher.get();
    }

    public static final class Builder {
        ApiModule apiModule;
        ApplicationComponent applicationComponent;

        private Builder() {
        }

        public GridFollowingComponent build() {
            // A missing ApiModule is filled in with a default, whereas a missing
            // applicationComponent is an error.
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerGridFollowingComponent(this);
        }

        /**
         * The setters throw NullPointerException at once on null, so a null field in build can
         * only mean the setter was never called.
         */
        public Builder apiModule(ApiModule apiModule) {
            if (apiModule == null) {
                throw new NullPointerException("apiModule");
            }
            this.apiModule = apiModule;
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
