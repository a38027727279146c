/*
 * Dagger module that supplies one RestAdapterCache per application scope, created with its
 * no-argument constructor.
 */
package com.galledor.cam;

import co.galledor.vsn.RestAdapterCache;

import com.galledor.cam.dagger2.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RestAdapterCacheModule {

    @ApplicationScope
    @Provides
    public RestAdapterCache provideRestAdapterCache() {
        return new RestAdapterCache();
    }
}
