/*
 * Dagger factory for the journal permalink that, unlike the id and publisher factories, passes the
 * module's value through unchecked, and ReportJournalPresenter answers a null permalink by
 * reporting failure.
 */
package com.galledor.cam.article;

import dagger.internal.Factory;

public final class ReportJournalModule_ProvideJournalPermalinkFactory implements Factory<String> {
    private final ReportJournalModule module;

    public ReportJournalModule_ProvideJournalPermalinkFactory(ReportJournalModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final String get() {
        // The provider method is @Nullable: a missing permalink reaches the presenter as null.
        return module.provideJournalPermalink();
    }

    public static Factory<String> create(ReportJournalModule module) {
        return new ReportJournalModule_ProvideJournalPermalinkFactory(module);
    }
}
