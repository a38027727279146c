/*
 * Supplies the share content for items selected on a personal profile. It reads the selection from
 * a PersonalProfileSelectionMenuPresenter that must be set before any method here runs. getLink
 * joins one share link per selected item, and the email subject, email body and analytics events
 * all come from the same selection. Items are told apart by type: article models use their own
 * link and permalink getters, and anything else is treated as ImageMeta.
 */
package com.galledor.cam.sharing;

import android.text.Html;
import android.text.Spanned;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.AnalyticsFacade;
import com.galledor.cam.analytics.events.ContentSharedEvent;
import com.galledor.cam.explore.ArticleItemModel;
import com.galledor.cam.explore.profiles.presenter.PersonalProfileSelectionMenuPresenter;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.utility.ArticleFeedModel;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageMeta;

import java.util.Iterator;
import java.util.List;

import com.galledor.cam.R;

public class PersonalProfileShareMenuPresenter extends LinkSharePresenter {

    PersonalProfileSelectionMenuPresenter selectionMenuPresenter;

    @Override
    protected String getLink() {
        // Example: selected items with share links a, b and c produce a, newline, b, newline, c,
        // with no trailing newline; an empty selection yields an empty string.
        StringBuilder link = new StringBuilder();
        for (Iterator<FeedModel> iterator = selectionMenuPresenter.getSelectedFeedModels()
                .iterator(); iterator.hasNext(); ) {
            FeedModel feedModel = iterator.next();
            if (feedModel instanceof ArticleFeedModel) {
                link.append(((ArticleFeedModel) feedModel).getShareLink());
            } else {
                // Any feed model that is not an article is cast directly to ImageMeta.
                ImageMeta imageFeedModel = (ImageMeta) feedModel;
                link.append(imageFeedModel.getShareLink());
            }

            if (iterator.hasNext()) {
                // Don't append a newline to the last link
                link.append('\n');
            }
        }

        return link.toString();
    }

    @Override
    protected String getEmailSubject() {
        // Uses only the first selected item's grid name; with an empty selection, get(0) throws
        // IndexOutOfBoundsException.
        FeedModel firstFeedModel = selectionMenuPresenter.getSelectedFeedModels().get(0);
        String gridName = firstFeedModel.getGridName();

        String format = view.getContext().getString(R.string.share_menu_email_subject);
        return String.format(format, gridName);
    }

    @Override
    protected Spanned getEmailBody() {
        // A single item gets the templated body with its link passed twice. Two or more items get
        // only the joined links, and HTML parsing turns the newline separators into plain
        // whitespace.
        if (selectionMenuPresenter.getSelectedFeedModels().size() == 1) {
            String emailBodyFormat = view.getContext().getString(R.string.share_menu_email_body);
            return Html.fromHtml(String.format(emailBodyFormat, getLink(), getLink()));
        } else {
            return Html.fromHtml(getLink());
        }
    }

    @Override
    protected String getCopyButtonText() {
        int resId = VscoCamApplication.isNavBuild() ? R.string.share_menu_copy_image_url_new :
                R.string.share_menu_copy_image_url;
        return view.getContext().getString(resId);
    }

    @Override
    protected void trackContentSharedEvent(String shareSource) {
        // Tracks one analytics event per selected item, so sharing three items tracks three
        // events.
        for (FeedModel feedModel : selectionMenuPresenter.getSelectedFeedModels()) {
            String permalink = (feedModel instanceof ArticleItemModel) ?
                    ((ArticleItemModel) feedModel).getPermaLink() :
                    (feedModel instanceof ArticleFeedModel) ?
                            ((ArticleFeedModel) feedModel).getPermaLink() :
                            ((ImageMeta) feedModel).getPermalink();

            // The last argument is true when the item's site id equals the one stored in
            // AccountSettings for this context.
            AnalyticsFacade.with(view.getContext()).track(
                    ContentSharedEvent.buildImageContentSharedEvent
                            (shareSource, feedModel.getSiteId(), feedModel.getImageId(),
                                    permalink, feedModel.getSiteId()
                                            .equals(AccountSettings.getSiteId(view.getContext()))));
        }
    }

    public void setSelectionMenuPresenter(PersonalProfileSelectionMenuPresenter selectionMenuPresenter) {
        this.selectionMenuPresenter = selectionMenuPresenter;
    }

    public List<FeedModel> getSelectedFeedModels() {
        return selectionMenuPresenter.getSelectedFeedModels();
    }

}
