/*
 * Supplies the RestAdapterCache to the detail component's Dagger graph, asking the application
 * component for it on each get call.
 */
package com.galledor.cam.detail;

import co.galledor.vsn.RestAdapterCache;

import com.galledor.cam.ApplicationComponent;

import dagger.internal.Factory;

final class RestAdapterCacheFactory implements Factory {
    final DaggerDetailComponent component;
    private final ApplicationComponent applicationComponent;
    final DaggerDetailComponent.Builder builder;

    RestAdapterCacheFactory(DaggerDetailComponent componentIn, DaggerDetailComponent.Builder builderIn) {
        component = componentIn;
        builder = builderIn;
        // Read only once here, so the builder's application component must be set before this
        // factory is made; a null one would fail on the first get.
        applicationComponent = builder.applicationComponent;
    }

    @Override
    public final Object get() {
        RestAdapterCache restAdapterCache = applicationComponent.getRestAdapterCache();
        if (restAdapterCache == null) {
            // A null cache is raised as an error instead of being injected.
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return restAdapterCache;
    }
}
