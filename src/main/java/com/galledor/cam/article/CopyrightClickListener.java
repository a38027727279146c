/*
 * Debounced click handler on the report screen that calls reportCopyrightInfringement on the held
 * activity; DebouncingOnClickListener ignores further clicks until it re-enables, so a double tap
 * starts one report.
 */
package com.galledor.cam.article;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that reports a copyright infringement for the journal.
 */
final class CopyrightClickListener extends DebouncingOnClickListener {

    final ReportJournalActivity$$ViewBinder binder;
    final ReportJournalActivity activity;

    CopyrightClickListener(ReportJournalActivity$$ViewBinder binder, ReportJournalActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.reportCopyrightInfringement();
    }
}
