/*
 * Adds the journal report button to the link share menu binding. bind() stores the view, cast to
 * the field's Button type, and sends its clicks to onReportJournalClicked. unbind() clears that
 * field after the parent's fields.
 */
package com.galledor.cam.sharing;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.galledor.cam.R;

public class JournalLinkShareMenuView$$ViewBinder<T extends JournalLinkShareMenuView> extends LinkShareMenuView$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.share_menu_report_journal, "field 'reportJournalButton' and method 'onReportJournalClicked'");
    // castView fails with a descriptive error if the view is not a Button.
    target.reportJournalButton = finder.castView(view, R.id.share_menu_report_journal, "field 'reportJournalButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onReportJournalClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.reportJournalButton = null;
  }
}
