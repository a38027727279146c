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
        String provided = module.provideJournalPermalink();
        // A null permalink throws here instead of being returned.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<String> create(ReportJournalModule module) {
        return new ReportJournalModule_ProvideJournalPermalinkFactory(module);
    }
}
