/*
 * Supplies link-sharing content for a set of library bin images. The injected image list drives
 * the share link, the email subject and body, the copy-button label and the per-image share events
 * that the LinkSharePresenter base uses. getLink joins each image's share link with newlines, and
 * getEmailBody reuses that result. The view must be attached through attachView before any method
 * that reads the view's context. selectionListener must be set before copyToClipboard runs.
 */
package com.galledor.cam.sharing;

import android.text.Html;
import android.text.Spanned;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSharedEvent;
import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.gallery.selectionmenu.BinSelectionMenuListener;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.librarybin.BinImageModel;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import com.galledor.cam.R;

@ActivityScope
final class BinShareMenuPresenter extends LinkSharePresenter {

    /**
     * Selected images, in the order they are shared. An empty list yields an empty link and makes
     * getEmailSubject fail.
     */
    List<BinImageModel> binImages;
    BinSelectionMenuListener selectionListener;

    @Inject
    public BinShareMenuPresenter(List<BinImageModel> binImages) {
        this.binImages = binImages;
    }

    /**
     * Share buttons are enabled only when exactly one image is selected; with 0 or 2 or more they
     * are disabled.
     */
    final void refreshSelectionState() {
        ((BinShareMenuView) view).showEnabledShareButtons(binImages.size() == 1);
    }

    @Override
    final void copyToClipboard(VscoActivity activity) {
        super.copyToClipboard(activity);
        // Runs after the base copy, so the listener is told only once that call has returned.
        selectionListener.onURLCopied();
    }

    @Override
    final void attachView(LinkShareMenuView newView) {
        this.view = newView;
    }

    @Override
    final LinkShareMenuView getView() {
        return this.view;
    }


    @Override
    protected final String getCopyButtonText() {
        return view.getContext().getString(VscoCamApplication.isNavBuild()
                ? R.string.share_menu_copy_image_url_new : R.string.share_menu_copy_image_url);
    }

    @Override
    protected final Spanned getEmailBody() {
        // One image fills the body template with its link twice. Several images use the
        // newline-joined links as the whole body.
        return binImages.size() == 1
                ? Html.fromHtml(String.format(view.getContext().getString(R.string.share_menu_email_body), getLink(), getLink()))
                : Html.fromHtml(getLink());
    }

    @Override
    protected final String getEmailSubject() {
        // The subject uses only the first image's grid name, so the list needs at least one image.
        String gridName = binImages.get(0).getGridName();
        return String.format(
                view.getContext().getString(R.string.share_menu_email_subject),
                gridName
        );
    }

    @Override
    protected final String getLink() {
        StringBuilder urls = new StringBuilder();

        Iterator<BinImageModel> binImageIterator = binImages.iterator();
        // The separator is appended only when another image follows, so links a, b and c give
        // "a\nb\nc" with no trailing newline.
        while (binImageIterator.hasNext()) {
            urls.append(binImageIterator.next().getShareLink());
            if (binImageIterator.hasNext()) {
                urls.append('\n');
            }
        }
        return urls.toString();
    }

    @Override
    protected final void trackContentSharedEvent(final String source) {
        // Builds one ContentSharedEvent per image. The last flag is true when the image's site id
        // matches the signed-in account's site id.
        for (BinImageModel binImage : binImages) {
            A.with(view.getContext()).track(ContentSharedEvent.buildImageContentSharedEvent(
                    source,
                    binImage.getSiteId(),
                    binImage.getImageId(),
                    binImage.getPermalink(),
                    binImage.getSiteId().equals(AccountSettings.getSiteId(view.getContext()))));
        }
    }
}
