/*
 * Share presenter for a single grid image. imageMeta supplies the share link, the email text and
 * the share event. saveToLibrary adds the image to the signed-in user's library bin through
 * CollectionsApi. imageMeta must be assigned before any of these methods run, because each one
 * dereferences it. The save path closes the menu, then either starts the request with the success
 * and error callbacks from this package or shows sign-in onboarding.
 */
package com.galledor.cam.sharing;

import android.text.Html;
import android.text.Spanned;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSharedEvent;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.onboarding.SignInOnboardingViewUtility;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

final class SingleImageShareMenuPresenter extends LinkSharePresenter {
    /**
     * Each presenter builds its own API client with a new RestAdapterCache.
     */
    final CollectionsApi collectionsApi = new CollectionsApi(new RestAdapterCache());
    ImageMeta imageMeta;

    SingleImageShareMenuPresenter(LinkShareMenuView newView) {
        super(newView);
    }


    final void saveToLibrary(VscoActivity activity) {
        // The menu closes in both branches, before any request starts or onboarding is shown.
        view.close();
        if (GridManager.getGridStatus(activity) == GridManager.GridStatus.LOGGED_IN) {
            // The saved banner appears before the request returns. A later failure shows the error
            // banner through SaveToLibraryErrorCallback.
            activity.showSavedToLibraryBanner();

            final FeedModel model = imageMeta;
            // Adds the image under the signed-in account's site id, using the stored auth token.
            collectionsApi.addMediaToBin(VscoSecure.getAuthToken(activity),
                    model.getImageId(),
                    AccountSettings.getSiteId(activity),
                    new SaveToLibrarySuccessCallback(this, activity, model),
                    new SaveToLibraryErrorCallback(this, activity));

        } else {
            SignInOnboardingViewUtility.show(activity);
        }
    }

    @Override
    protected final void trackContentSharedEvent(final String source) {
        // The final flag is true when the image's site id matches the signed-in account's site id.
        A.with(this.view.getContext()).track(ContentSharedEvent.buildImageContentSharedEvent(
                source,
                imageMeta.getSiteId(),
                imageMeta.getImageId(),
                imageMeta.getPermalink(),
                imageMeta.getSiteId().equals(AccountSettings.getSiteId(view.getContext()))));
    }

    @Override
    protected final String getCopyButtonText() {
        return this.view.getContext().getString(VscoCamApplication.isNavBuild()
                ? R.string.share_menu_copy_image_url_new : R.string.share_menu_copy_image_url);
    }

    @Override
    protected final Spanned getEmailBody() {
        // The image's share link fills both placeholders of the email body template.
        return Html.fromHtml(String.format(view.getContext().getString(R.string.share_menu_email_body),
                imageMeta.getShareLink(), imageMeta.getShareLink()));
    }

    @Override
    protected final String getEmailSubject() {
        return String.format(
                this.view.getContext().getString(R.string.share_menu_email_subject),
                imageMeta.getGridName());
    }


    @Override
    protected final String getLink() {
        return imageMeta.getShareLink();
    }
}
