/*
 * Dagger factory that hands out the application component's RestAdapterCache. The application
 * component is read from the builder once, at construction.
 */
package com.galledor.cam.grid.follow;

import co.galledor.vsn.RestAdapterCache;

import com.galledor.cam.ApplicationComponent;

import dagger.internal.Factory;

final class GridFollowingRestAdapterCacheFactory implements Factory<RestAdapterCache> {

    private final ApplicationComponent applicationComponent;
    final DaggerGridFollowingComponent component;
    final DaggerGridFollowingComponent.Builder builder;

    GridFollowingRestAdapterCacheFactory(DaggerGridFollowingComponent component, DaggerGridFollowingComponent.Builder builder) { this.component = component;
        this.builder = builder;

        applicationComponent = builder.applicationComponent;
    }

    @Override
    public RestAdapterCache get() {
        RestAdapterCache restAdapterCache = applicationComponent.getRestAdapterCache();
        // A null from the application component is rejected on every get() with
        // NullPointerException, because this binding is not declared nullable.
        if (restAdapterCache == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return restAdapterCache;
    }
}
