/*
 * Dagger factory that asks ReportJournalModule for the journal id on each get and refuses null, so
 * a missing id fails at injection with NullPointerException instead of later in the presenter.
 */
package com.galledor.cam.article;

import dagger.internal.Factory;

public final class ReportJournalModule_ProvideJournalIdFactory implements Factory<String> {
    private final ReportJournalModule module;

    public ReportJournalModule_ProvideJournalIdFactory(ReportJournalModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final String get() {
        String provided = module.provideJournalId();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<String> create(ReportJournalModule module) {
        return new ReportJournalModule_ProvideJournalIdFactory(module);
    }
}
