/*
 * Debounced report button handler bound by the report screen's binder; each accepted click calls
 * onReportClicked on the held ReportJournalActivity, and rapid repeat taps are dropped.
 */
package com.galledor.cam.article;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Report story click listener
 */
final class ReportClickListener extends DebouncingOnClickListener {

    final ReportJournalActivity$$ViewBinder binder;
    final ReportJournalActivity activity;

    ReportClickListener(ReportJournalActivity$$ViewBinder binder, ReportJournalActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onReportClicked();
    }
}
