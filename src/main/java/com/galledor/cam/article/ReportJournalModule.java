/*
 * Supplies the report screen's dependencies from one activity, which is given in the constructor.
 * The journal id, publisher id and permalink come from that activity's intent extras, each under
 * its own name.
 */
package com.galledor.cam.article;

import android.support.annotation.Nullable;

import com.galledor.cam.dagger2.ActivityScope;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the report screen and the journal it reports, read from the screen's intent extras.
 */
@Module
public class ReportJournalModule {
    /**
     * Held for the module's lifetime; every provider here reads from it.
     */
    private final ReportJournalActivity activity;

    public ReportJournalModule(ReportJournalActivity activity) {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    public ReportJournalActivity provideReportJournalActivity() {
        return activity;
    }

    @Provides
    @Named("JOURNAL_ID")
    public String provideJournalId() {
        // getStringExtra returns null when the extra is absent, so a missing id reaches the
        // presenter as null.
        return activity.getIntent().getStringExtra(ReportJournalActivity.JOURNAL_ID);
    }

    @Provides
    @Named("JOURNAL_PUBLISHER_ID")
    public String provideJournalPublisherId() {
        return activity.getIntent().getStringExtra(ReportJournalActivity.JOURNAL_PUBLISHER_ID);
    }

    @Provides
    @Nullable
    @Named("JOURNAL_PERMALINK")
    public String provideJournalPermalink() {
        // Marked @Nullable, unlike the id and publisher id, although all three are read the same
        // way.
        return activity.getIntent().getStringExtra(ReportJournalActivity.JOURNAL_PERMALINK);
    }
}
