package com.galledor.cam.grid.follow;

import com.galledor.cam.ApiModule;
import com.galledor.cam.ApplicationComponent;
import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.grid.follow.followlist.FollowerFetcher;
import com.galledor.cam.grid.follow.followlist.FollowingFetcher;

import dagger.Component;

/**
 * Supplies the following screen (activity or fragment) with its two list fetchers. Both share one
 * FollowsApi built from the application's RestAdapterCache.
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = {ApiModule.class})
public interface GridFollowingComponent {
    FollowingFetcher getFollowingFetcher();

    FollowerFetcher getFollowerFetcher();
}
