/*
 * Link share menu for a journal, backed by a JournalLinkSharePresenter that setData fills with the
 * share text and identifiers. It adds a report button that opens ReportJournalActivity with ids
 * read back from the presenter. When the activity is a NavigationBaseActivity, it hides the
 * joystick while the menu is open and shows it again on close.
 */
package com.galledor.cam.sharing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.article.ReportJournalActivity;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class JournalLinkShareMenuView extends LinkShareMenuView {

    @Bind(R.id.share_menu_report_journal)
    protected Button reportJournalButton;

    /**
     * The article screens pass true to offer the report button; the detail screens pass false.
     */
    public JournalLinkShareMenuView(Activity activity, boolean showReportJournal) {
        super(activity);
        // By the time this runs, the base constructor has already called the initializeViews
        // override below, which made the report button visible.
        if (!showReportJournal) {
            // Hide the report button and recompute the menu height without it.
            reportJournalButton.setVisibility(View.GONE);
            updateMenuHeight();
        }
        this.presenter = new JournalLinkSharePresenter(this);

        if (VscoCamApplication.isNavBuild()) {
            setExploreColors();
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        reportJournalButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the values on the presenter; the email body string goes into its link field and
     * the share text into journalTitle.
     */
    public void setData(String emailSubject, String emailBody, String shareToText,
                        int siteId, String journalId, String publisherId) {
        JournalLinkSharePresenter linkSharePresenter = (JournalLinkSharePresenter) presenter;
        linkSharePresenter.emailSubject = emailSubject;
        linkSharePresenter.link = emailBody;
        linkSharePresenter.journalTitle = shareToText;
        linkSharePresenter.siteId = siteId;
        linkSharePresenter.journalId = journalId;
        linkSharePresenter.publisherId = publisherId;
    }

    @OnClick(R.id.share_menu_report_journal)
    void onReportJournalClicked() {
        // launch report journal activity
        Intent reportJournalIntent = new Intent(getContext(), ReportJournalActivity.class);
        // The report extras are read from the presenter, so setData must have run first; otherwise
        // they hold whatever values the presenter started with.
        reportJournalIntent.putExtra("JOURNAL_ID", ((JournalLinkSharePresenter) presenter).journalId);
        reportJournalIntent.putExtra("JOURNAL_PUBLISHER_ID",
                String.valueOf(((JournalLinkSharePresenter) presenter).siteId));
        reportJournalIntent.putExtra("JOURNAL_PERMALINK",
                ((JournalLinkSharePresenter) presenter).publisherId);
        activity.startActivity(reportJournalIntent);
        Utility.setTransition(activity, Utility.Side.Bottom, false);
    }

    @Override
    public void open() {
        // The joystick is hidden after the menu opens and, in close(), shown again after it
        // closes; this happens only for NavigationBaseActivity hosts.
        super.open();
        if (activity instanceof NavigationBaseActivity) {
            NavigationBaseActivity navigationActivity = (NavigationBaseActivity) activity;
            navigationActivity.hideJoystick();
        }
    }

    @Override
    public void close() {
        super.close();
        if (activity instanceof NavigationBaseActivity) {
            NavigationBaseActivity navigationActivity = (NavigationBaseActivity) activity;
            navigationActivity.showJoystick();
        }
    }
}
