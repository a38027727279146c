/*
 * Share presenter for a single journal that reads package-level fields it never assigns itself.
 * The link is returned as stored, and the email body renders that link as HTML. The subject fills
 * the subject template with emailSubject. Tracking compares the numeric site id, as text, with the
 * account's and sends journalTitle as the last argument.
 */
package com.galledor.cam.sharing;

import android.text.Html;
import android.text.Spanned;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSharedEvent;
import com.galledor.cam.grid.AccountSettings;

import com.galledor.cam.R;

final class JournalLinkSharePresenter extends LinkSharePresenter {
    /**
     * These fields are read when a share happens, not when the presenter is built, so they must be
     * set before any share action.
     */
    String emailSubject;
    String journalTitle;
    int siteId;
    String link;
    String subtitle;
    String description;
    String journalId;
    String publisherId;

    JournalLinkSharePresenter(JournalLinkShareMenuView view) {
        super(view);
    }

    @Override
    protected final String getCopyButtonText() {
        return view.getContext().getString(
            VscoCamApplication.isNavBuild() ? R.string.share_menu_copy_journal_url_new : R
                .string.share_menu_copy_journal_url);
    }

    @Override
    protected final String getEmailSubject() {
        return String.format(view.getContext().getString(R.string.share_menu_email_subject), emailSubject);
    }

    @Override
    protected final Spanned getEmailBody() {
        // The body is only the link, not the shared body template used by the grid presenters.
        return Html.fromHtml(this.link);
    }

    @Override
    protected final String getLink() {
        return link;
    }

    @Override
    protected final void trackContentSharedEvent(String shareMethod) {
        // String.valueOf turns the int into decimal text, so a site id of 42 matches a stored
        // "42".
        boolean isPrimaryGrid = String.valueOf(this.siteId).equals(AccountSettings.getSiteId(view.getContext()));
        A.with(view.getContext()).track(ContentSharedEvent
            .buildJournalContentSharedEvent(shareMethod, this.getLink(), siteId, isPrimaryGrid, journalTitle));
    }
}
