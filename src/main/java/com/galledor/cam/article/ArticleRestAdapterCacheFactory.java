/*
 * Supplies a RestAdapterCache to the article component by reading it from the ApplicationComponent
 * held on the component's builder. Each get() forwards the request and rejects a null result.
 */
package com.galledor.cam.article;

import co.galledor.vsn.RestAdapterCache;

import com.galledor.cam.ApplicationComponent;

import dagger.internal.Factory;

// Provides the application component's RestAdapterCache to DaggerArticleComponent
final class ArticleRestAdapterCacheFactory implements
    Factory<RestAdapterCache> {

    final DaggerArticleComponent component;
    final DaggerArticleComponent.Builder builder;
    private final ApplicationComponent applicationComponent;

    ArticleRestAdapterCacheFactory(
        DaggerArticleComponent component, DaggerArticleComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // The application component is read from the builder once, here, so the builder must
        // already hold it; later changes to the builder are not seen.
        this.applicationComponent = this.builder.applicationComponent;
    }

    @Override
    public RestAdapterCache get() {
        final RestAdapterCache result = applicationComponent.getRestAdapterCache();
        // A null cache fails at once with a NullPointerException instead of being handed to
        // whatever is being injected.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return result;
    }
}
