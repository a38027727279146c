/*
 * Supplies link-sharing content for a collection from the shareData held by
 * GridShareDataPresenter. The link is built from the share domain, the email subject comes from
 * its subject, and a single share event is built for the collection.
 */
package com.galledor.cam.sharing;

import android.text.Html;
import android.text.Spanned;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSharedEvent;
import com.galledor.cam.grid.AccountSettings;

import com.galledor.cam.R;

final class CollectionShareMenuPresenter extends GridShareDataPresenter {
    CollectionShareMenuPresenter(LinkShareMenuView newView) {
        super(newView);
    }

    @Override
    protected final String getCopyButtonText() {
        return this.view.getContext().getString(VscoCamApplication.isNavBuild()
                ? R.string.share_menu_copy_collection_url_new : R.string.share_menu_copy_collection_url);
    }

    @Override
    protected final Spanned getEmailBody() {
        // The collection link fills both placeholders of the email body template.
        return Html.fromHtml(String.format(view.getContext().getString(R.string.share_menu_email_body), getLink(), getLink()));
    }

    @Override
    protected final String getEmailSubject() {
        return String.format(
                this.view.getContext().getString(R.string.share_menu_email_subject),
                this.shareData.subject);
    }

    @Override
    protected final String getLink() {
        // Always uses http, followed by the domain and the fixed collection path, with no trailing
        // slash.
        return "http://" + this.shareData.domain + "/collection";
    }

    @Override
    protected final void trackContentSharedEvent(final String source) {
        final String siteId = shareData.siteId;
        // True when the collection's site belongs to the signed-in account. shareData.siteId must
        // be non-null, since equals is called on it.
        final boolean isOwnImage = siteId.equals(AccountSettings.getSiteId(view.getContext()));
        A.with(this.view.getContext()).track(ContentSharedEvent.buildCollectionContentSharedEvent(source,
                siteId, getLink(), isOwnImage));
    }
}
