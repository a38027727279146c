/*
 * Supplies the report activity from ReportJournalModule for injection, for example into
 * ReportJournalPresenter, and throws NullPointerException on get rather than inject a null
 * activity.
 */
package com.galledor.cam.article;

import dagger.internal.Factory;

public final class ReportJournalModule_ProvideReportJournalActivityFactory implements Factory<ReportJournalActivity> {
    private final ReportJournalModule module;

    public ReportJournalModule_ProvideReportJournalActivityFactory(ReportJournalModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public final ReportJournalActivity get() {
        ReportJournalActivity provided = module.provideReportJournalActivity();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * create is the static entry point, and each call builds a new factory bound to the given
     * module.
     */
    public static Factory<ReportJournalActivity> create(ReportJournalModule module) {
        return new ReportJournalModule_ProvideReportJournalActivityFactory(module);
    }
}
