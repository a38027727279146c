package com.galledor.cam.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;

import javax.inject.Inject;

import com.galledor.cam.R;

/**
 * Report screen for a journal article: report the journal, or open the copyright form. It is
 * started by the journal share menu with the JOURNAL_ID, JOURNAL_PUBLISHER_ID and
 * JOURNAL_PERMALINK extras.
 */
public class ReportJournalActivity extends VscoActivity {
    public static final String JOURNAL_ID = "JOURNAL_ID";
    public static final String JOURNAL_PUBLISHER_ID = "JOURNAL_PUBLISHER_ID";
    public static final String JOURNAL_PERMALINK = "JOURNAL_PERMALINK";

    @Inject
    ReportJournalPresenter presenter;

    /**
     * The old layout has a report link, the nav layout a report button and a title.
     */
    @Nullable @Bind(R.id.report_journal_button) View reportJournalButton;
    @Nullable @Bind(R.id.report_content_title) TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.layout.activity_report_content_new : R.layout.activity_report_content);
        ButterKnife.bind(this);

        DaggerReportJournalComponent.builder()
                .applicationComponent(VscoCamApplication.applicationComponent)
                .reportJournalModule(new ReportJournalModule(this))
                .build().inject(this);

        // The nav layout names the screen in its title; the old one shows the journal report link.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            titleView.setText(getResources().getString(R.string.report_journal));
        } else {
            reportJournalButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.close_button)
    void closeReportActivity() {
        finish();
        Utility.setTransition(this, Utility.Side.Bottom, true);
    }

    @OnClick(R.id.report_copyright_infringement_button)
    void reportCopyrightInfringement() {
        presenter.reportCopyrightInfringement();
    }

    @Nullable @OnClick(R.id.report_button)
    void onReportClicked() {
        reportJournal();
    }

    @Nullable @OnClick(R.id.report_journal_button)
    void reportJournal() {
        presenter.reportArticle();
    }

    void onReportSuccess() {
        Utility.showInfoMessage(getString(R.string.journal_reporting_success), this);
    }

    void onReportFailure() {
        Utility.showErrorMessage(getString(R.string.journal_reporting_failure), this);
    }

    @Override
    public void onBackPressed() {
        closeReportActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
