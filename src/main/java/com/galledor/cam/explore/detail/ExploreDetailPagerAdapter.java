/*
 * Builds each page of the explore detail pager from the shared ExploreDetailModel list and loads
 * more feed items as the user nears the end. instantiateItem inflates one layout per position and
 * switches it between an article cover and a plain image. It then wires taps, double-tap collect,
 * the grid name and a type-specific description or link. When a page lies within five of the
 * model's total count and no request is in flight, fetchMoreImages asks the feeds API for the next
 * cursor. FeedFetchSuccessListener or FeedFetchErrorListener clears the in-flight flag when the
 * request returns.
 */
package com.galledor.cam.explore.detail;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galledor.vsn.api.FeedsApi;

import com.galledor.cam.detail.BaseDetailActivity;
import com.galledor.cam.detail.BaseDetailPagerAdapter;
import com.galledor.cam.explore.ExploreArticleItemModel;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.DoubleTapToCollectListener;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoImageView;
import com.galledor.cam.utility.VscoSecure;

import java.util.List;

import com.galledor.cam.R;

/**
 * The adapter class which holds and inflates all the of the VSCO items in this Detail view.
 * It holds VSCO images, collections, and articles
 */
public class ExploreDetailPagerAdapter extends BaseDetailPagerAdapter {

    /**
     * Tag passed to the double-tap collect listener built for non-article pages.
     */
    private static final String logTag = ExploreDetailPagerAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    public final ExploreDetailModel model;
    private final FeedsApi feedsApi;
    /**
     * Guards against overlapping feed requests; set by fetchMoreImages and cleared by either fetch
     * listener, including on error.
     */
    public boolean currentlyFetchingMoreImages = false;

    /**
     * Read once in the constructor so every article page reuses the same localized label.
     */
    private String readArticleText;
    /**
     * Subtracted from the screen width to size article cover images.
     */
    private int articleSideMargin;

    public ExploreDetailPagerAdapter(BaseDetailActivity activity,
                                     ExploreDetailModel model,
                                     FeedsApi feedsApi,
                                     LayoutInflater inflater) {
        this.activity = activity;
        this.model = model;
        this.feedsApi = feedsApi;
        this.inflater = inflater;

        readArticleText = activity.getString(R.string.detail_view_read_article);

        articleSideMargin = activity.getResources().getDimensionPixelSize(R.dimen.explore_article_item_side_margin) * 2; // Multiply by
                                                                                                     // two to get
                                                                                                     // total LR margin
    }

    /**
     * Passes a null feeds API; fetchMoreImages and unsubscribeApi use that field directly.
     */
    public ExploreDetailPagerAdapter(BaseDetailActivity activity, ExploreDetailModel model, LayoutInflater inflater) {
        this(activity, model, null, inflater);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // All item types share one layout; the branches below show or hide its parts.
        View view = inflater.inflate(R.layout.detail_image, container, false);
        VscoImageView imageView;
        List<FeedModel> items = model.getFeedModels();

        // items.get throws if this position has not been loaded into the list yet.
        FeedModel item = items.get(position);

        // Articles use the separate article image holder and cover, so the regular image holder is
        // hidden.
        if (item.getItemType() == FeedModel.VscoItemModelType.ARTICLE) {
            //get relevant inflated views
            imageView = (VscoImageView) view.findViewById(R.id.article_detail_image_holder);
            ExploreArticleItemModel articleItem = (ExploreArticleItemModel) item;
            view.findViewById(R.id.detail_image_holder).setVisibility(View.GONE);
            view.findViewById(R.id.article_detail_cover).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.article_detail_title)).setText(articleItem.getTitle());
            TextView subtitle = (TextView) view.findViewById(R.id.article_detail_subtitle);
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(articleItem.getSubtitle());

            // Example: a 1080 px screen with 48 px of total margin leaves 1032 px, the width the
            // item's dimensions are scaled to. The first scaled value sizes the requested URL, and
            // both values go to displayImage.
            final int baseGridWidth = Utility.getScreenWidth(imageView.getContext()) - articleSideMargin;
            final int[] scaledSize = GlideUtil.getScaledDimensions(item.getWidth(), item.getHeight(), baseGridWidth);
            final String imageUrl = NetworkUtils.getImgixImageUrl(item.getResponsiveUrl(), scaledSize[0], false);

            imageView.displayImage(scaledSize[0], scaledSize[1], imageUrl);
        } else {
            imageView = (VscoImageView) view.findViewById(R.id.detail_image_holder);
            // Only the first non-article page built after entering gets firstTimeEntering as true;
            // the flag is cleared right after so later pages do not.
            initializeImage(item, imageView, firstTimeEntering);
            firstTimeEntering = false;
        }


        View detailImageHolder = view.findViewById(R.id.detail_holder);

        FeedModel entry = items.get(position);

        detailImageHolder.setOnClickListener(new DetailHolderTapListener(this));
        imageView.setOnClickListener(new ImageTapListener(this));

        // Articles get no double-tap collect; other types collect by the entry's image and site
        // ids.
        imageView.setOnDoubleTapListener(item.getItemType() == FeedModel.VscoItemModelType.ARTICLE ? null : new
                DoubleTapToCollectListener(logTag, entry.getImageId(), entry.getSiteId()));
        setGridNameAndClickListener(view, items.get(position));

        TextView description = (TextView) view.findViewById(R.id.detail_page_description);
        TextView collectionLink = (TextView) view.findViewById(R.id.detail_page_link_text);


        // COLLECTION, IMAGE and ARTICLE each fill the description and link differently; any other
        // type keeps the layout's defaults.
        if (item.getItemType() == FeedModel.VscoItemModelType.COLLECTION) {
            description.setText(R.string.collection_updated_detail_text);
            collectionLink.setVisibility(View.VISIBLE);
            collectionLink.setOnClickListener(new CollectionLinkClickListener(this, item));

        } else if (item.getItemType() == FeedModel.VscoItemModelType.IMAGE) {
            description.setText(model.getFeedModels().get(position).getDescription());

        } else if (item.getItemType() == FeedModel.VscoItemModelType.ARTICLE) {
            description.setVisibility(View.GONE);
            SpannableString linkText = new SpannableString(readArticleText);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            // Underlines the whole label, from 0 to its length, so it reads as a link.
            linkText.setSpan(underlineSpan, 0, linkText.length(), 0);
            collectionLink.setText(linkText);
            collectionLink.setVisibility(View.VISIBLE);
            collectionLink.setOnClickListener(new ArticleOpenClickListener(this, item));

        }


        // The view is added to the container before it is returned as this page's key object.
        container.addView(view);

        // Prefetch threshold: with a total count of 20, positions 16 to 19 trigger a fetch, and
        // the flag blocks a second call while one is pending.
        if (position > model.getTotalMediaCount() - 5 && !currentlyFetchingMoreImages) {
            fetchMoreImages();
        }
        return view;
    }

    public void fetchMoreImages() {
        // Set before the request so a page instantiated meanwhile does not start another fetch.
        currentlyFetchingMoreImages = true;

        FeedFetchSuccessListener success = new FeedFetchSuccessListener(this);
        FeedFetchErrorListener error = new FeedFetchErrorListener(this);

        String authToken = VscoSecure.getAuthToken(activity);
        // Requests the items after the model's stored cursor; the success listener appends them
        // and stores the new cursor.
        feedsApi.getFeed(authToken, model.getNextCursor(), success, error);
    }

    /**
     * Opens the profile activity for a site id with a right-side transition; collection links use
     * it.
     */
    protected void goToUserCollection(String siteID) {
        Intent intent = ProfileUtils.getProfileActivityIntentForSiteId(activity, siteID, true, false);
        activity.startActivity(intent);
        Utility.setTransition(activity, Utility.Side.Right, false);
    }

    /**
     * Called by the presenter when the detail view closes.
     */
    public void unsubscribeApi() {
        feedsApi.unsubscribe();
    }

    @Override
    public int getCount() {
        // The pager size follows the model's total media count, so the list must hold an item for
        // every reachable position.
        return model.getTotalMediaCount();
    }
}
