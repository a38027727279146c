/*
 * Share presenter for a grid's main page: the link is the scheme prefix plus the stored domain.
 * The email subject fills the subject template with shareData.subject, and the body fills the body
 * template with the link twice. Tracking sends a grid event carrying the site id, the link and
 * whether the site is the account's own.
 */
package com.galledor.cam.sharing;

import android.text.Html;
import android.text.Spanned;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSharedEvent;
import com.galledor.cam.grid.AccountSettings;

import com.galledor.cam.R;

final class GridLinkSharePresenter extends GridShareDataPresenter {

    GridLinkSharePresenter(GridLinkShareMenuView view) {
        super(view);
    }

    @Override
    protected final String getLink() {
        return "http://" + shareData.domain;
    }

    @Override
    protected final String getEmailSubject() {
        // The subject template takes one argument; a null subject is formatted as the text "null".
        return String.format(view.getContext().getString(R.string.share_menu_email_subject), shareData.subject);
    }

    @Override
    protected final Spanned getEmailBody() {
        return Html.fromHtml(String.format(view.getContext().getString(R.string.share_menu_email_body),
                this.getLink(), this.getLink()));
    }

    @Override
    protected final String getCopyButtonText() {
        // Called during construction through attachView, so it reads only the context and the
        // build flag, not shareData.
        return view.getContext().getString(
                VscoCamApplication.isNavBuild() ? R.string.share_menu_copy_url_new : R.string.share_menu_copy_url);
    }

    @Override
    protected final void trackContentSharedEvent(String shareMethod) {
        String siteId = this.shareData.siteId;
        // A null site id throws here before any event is tracked.
        boolean isPrimaryGrid = siteId.equals(AccountSettings.getSiteId(view.getContext()));

        A.with(view.getContext()).track(ContentSharedEvent
            .buildGridContentSharedEvent(shareMethod, siteId, getLink(), isPrimaryGrid));
    }
}
