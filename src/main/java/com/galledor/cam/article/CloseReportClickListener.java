/*
 * Debounced click handler wired by the report screen's view binder, where each accepted click
 * calls closeReportActivity on the held ReportJournalActivity, and repeat clicks arriving before
 * DebouncingOnClickListener re-enables are dropped.
 */
package com.galledor.cam.article;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that closes the report screen.
 */
final class CloseReportClickListener extends DebouncingOnClickListener {

    final ReportJournalActivity$$ViewBinder binder;
    final ReportJournalActivity activity;

    CloseReportClickListener(ReportJournalActivity$$ViewBinder binder, ReportJournalActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.closeReportActivity();
    }
}
