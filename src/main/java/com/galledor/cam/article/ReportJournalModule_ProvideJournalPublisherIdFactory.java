/*
 * Dagger factory that asks ReportJournalModule for the publisher id on each get and throws
 * NullPointerException when the module returns null.
 */
package com.galledor.cam.article;

import dagger.internal.Factory;

public final class ReportJournalModule_ProvideJournalPublisherIdFactory implements Factory<String> {
    private final ReportJournalModule module;

    public ReportJournalModule_ProvideJournalPublisherIdFactory(ReportJournalModule module) {
        // The assert is checked only when assertions are enabled; without them, a null module
        // surfaces as a NullPointerException on the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public final String get() {
        String provided = module.provideJournalPublisherId();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<String> create(ReportJournalModule module) {
        return new ReportJournalModule_ProvideJournalPublisherIdFactory(module);
    }
}
