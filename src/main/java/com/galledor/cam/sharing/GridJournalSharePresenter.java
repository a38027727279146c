/*
 * Share presenter for a grid's journal page, whose link is the scheme prefix plus the stored
 * domain plus the journal path. The email subject is the link itself, and the body fills the
 * shared email body template with the link twice. Tracking reports the site id both as an integer
 * and as the final string argument, along with whether it matches the signed-in account's site.
 */
package com.galledor.cam.sharing;

import android.text.Html;
import android.text.Spanned;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSharedEvent;
import com.galledor.cam.grid.AccountSettings;

import com.galledor.cam.R;

final class GridJournalSharePresenter extends GridShareDataPresenter {

    GridJournalSharePresenter(LinkShareMenuView view) {
        super(view);
    }

    @Override
    protected final String getCopyButtonText() {
        // This runs from attachView inside the superclass constructor, before setShareData, so it
        // must only use the view's context and never shareData; isNavBuild picks one of two
        // labels.
        return view.getContext().getString(
            VscoCamApplication.isNavBuild() ? R.string.share_menu_copy_journal_url_new : R
                .string.share_menu_copy_journal_url);
    }

    @Override
    protected final String getEmailSubject() {
        return this.getLink();
    }

    @Override
    protected final Spanned getEmailBody() {
        return Html.fromHtml(String.format(view.getContext().getString(R.string.share_menu_email_body),
                this.getLink(), this.getLink()));
    }

    @Override
    protected final String getLink() {
        // With no data set, shareData is null and this throws; BaseLinkShareMenuView.open prevents
        // that by checking hasShareData first.
        return "http://" + shareData.domain + "/journal";
    }

    @Override
    protected final void trackContentSharedEvent(String shareMethod) {
        // The site id is compared as a string with the account's stored site id; a null siteId
        // throws NullPointerException.
        boolean isPrimaryGrid = this.shareData.siteId.equals(AccountSettings.getSiteId(view.getContext()));

        // Integer.valueOf throws NumberFormatException if siteId is not all digits.
        A.with(view.getContext()).track(ContentSharedEvent
                .buildJournalContentSharedEvent(shareMethod, this.getLink(), Integer.valueOf(shareData.siteId),
                    isPrimaryGrid, shareData.siteId));
    }
}
