/*
 * Supplies a RestAdapterCache to the report journal component by asking the ApplicationComponent
 * taken from that component's builder. Each call to get() goes back to the application component,
 * and a null answer fails at once rather than being passed on to whatever is being injected.
 */
package com.galledor.cam.article;

import co.galledor.vsn.RestAdapterCache;

import com.galledor.cam.ApplicationComponent;

import dagger.internal.Factory;

// Provides the application component's RestAdapterCache to DaggerReportJournalComponent
final class ReportJournalRestAdapterCacheFactory implements Factory<RestAdapterCache> {

    final DaggerReportJournalComponent component;
    final DaggerReportJournalComponent.Builder builder;
    // allows it to call getRestAdapterCache() on ApplicationComponent
    private final ApplicationComponent applicationComponent;

    ReportJournalRestAdapterCacheFactory(
        DaggerReportJournalComponent component, DaggerReportJournalComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Read once at construction, so the builder's applicationComponent must be set before this
        // factory is created.
        this.applicationComponent = this.builder.applicationComponent;
    }

    @Override
    public RestAdapterCache get() {
        final RestAdapterCache result = applicationComponent.getRestAdapterCache();
        // ApplicationComponent should not give us null
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return result;
    }
}
