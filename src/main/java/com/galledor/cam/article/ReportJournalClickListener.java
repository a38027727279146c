/*
 * Debounced click handler on the report screen that calls reportJournal on the held activity;
 * DebouncingOnClickListener drops clicks until it re-enables, so one double tap sends one report.
 */
package com.galledor.cam.article;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that reports the journal.
 */
final class ReportJournalClickListener extends DebouncingOnClickListener {

    final ReportJournalActivity$$ViewBinder binder;
    final ReportJournalActivity activity;

    ReportJournalClickListener(ReportJournalActivity$$ViewBinder binder, ReportJournalActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.reportJournal();
    }
}
