/*
 * Forwards a debounced click on the report control to the journal share menu's
 * onReportJournalClicked, keeping the binder that created it alongside.
 */
package com.galledor.cam.sharing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReportJournalClickListener extends DebouncingOnClickListener {
  final JournalLinkShareMenuView$$ViewBinder binder;
  final JournalLinkShareMenuView view;

  ReportJournalClickListener(JournalLinkShareMenuView$$ViewBinder binder, JournalLinkShareMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    this.view.onReportJournalClicked();
  }
}
