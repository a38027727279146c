/*
 * Application-scoped injection root built only from RestAdapterCacheModule, exposing the
 * RestAdapterCache it manages.
 */
package com.galledor.cam;

import co.galledor.vsn.RestAdapterCache;

import com.galledor.cam.dagger2.ApplicationScope;

import dagger.Component;

@ApplicationScope
@Component(modules = {RestAdapterCacheModule.class})
public interface ApplicationComponent {
    RestAdapterCache getRestAdapterCache();
}
