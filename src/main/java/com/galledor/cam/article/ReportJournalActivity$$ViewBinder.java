/*
 * Acts as the ButterKnife binder for ReportJournalActivity: bind looks up each view in source,
 * stores the two fields and attaches listeners, and unbind clears those fields again.
 */
package com.galledor.cam.article;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galledor.cam.R;

/**
 * Binds the report screen's views by id and wires their click listeners. The report link and the
 * title are in one of the two report layouts only, so they are optional.
 */
public class ReportJournalActivity$$ViewBinder<T extends ReportJournalActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // An optional lookup returns null when the layout lacks the id, so the listener is
        // attached only after the null check.
        View view = (View) finder.findOptionalView(source, R.id.report_journal_button, "field 'reportJournalButton' and method 'reportJournal'");
        target.reportJournalButton = view;
        if (view != null) {
            view.setOnClickListener(new ReportJournalClickListener(this, target));
        }
        target.titleView = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.report_content_title, "field 'titleView'"), R.id.report_content_title, "field 'titleView'");
        View view2 = (View) finder.findRequiredView(source, R.id.close_button, "method 'closeReportActivity'");
        view2.setOnClickListener(new CloseReportClickListener(this, target));
        View view3 = (View) finder.findRequiredView(source, R.id.report_copyright_infringement_button, "method 'reportCopyrightInfringement'");
        view3.setOnClickListener(new CopyrightClickListener(this, target));
        View view4 = (View) finder.findOptionalView(source, R.id.report_button, "method 'onReportClicked'");
        if (view4 != null) {
            view4.setOnClickListener(new ReportClickListener(this, target));
        }
    }

    @Override
    public void unbind(T target)
    {
        // Only the two fields are cleared; the listeners set in bind stay attached to their views.
        target.reportJournalButton = null;
        target.titleView = null;
    }
}
