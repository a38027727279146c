/*
 * Adapter delegate that claims ARTICLE items in a feed list and renders each as a card with title,
 * subtitle, user name, cover image and an optional pinned overlay. onCreateViewHolder inflates the
 * card and, when the NAVIGATION flag is on, swaps fonts once per holder; onBindViewHolder then
 * fills that holder for each item. Cover size and left or right side come from ExploreViewUtils,
 * so articles follow the same placement rule as other explore items. Listeners are rebuilt on each
 * bind with this delegate and the current item, and onArticleCoverImageSingleTapConfirmed hands an
 * item on to the presenter.
 */
package com.galledor.cam.explore.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.galledor.vsn.response.OptionsApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.explore.ExploreArticleItemModel;
import com.galledor.cam.explore.ExploreViewUtils;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
import com.galledor.cam.explore.views.PinnedOverlayView;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.quickview.LongPressableTouchListener;
import com.galledor.cam.utility.ArticleFeedModel;
import com.galledor.cam.utility.CustomFontTextView;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.VscoImageView;

import java.util.List;

import com.galledor.cam.R;

public class ArticleItemAdapterDelegate implements RecyclerViewAdapterDelegate<List<FeedModel>> {

    final IArticleItemPresenter presenter;
    public final LayoutInflater layoutInflater;

    /**
     * Set once in the constructor and identical for every bind this delegate performs.
     */
    private final int viewType;
    private final boolean showUserName;
    private final boolean lightText;

    public ArticleItemAdapterDelegate(LayoutInflater layoutInflater,
                                      IArticleItemPresenter presenter,
                                      int viewType,
                                      boolean showUserName,
                                      boolean lightText) {

        this.layoutInflater = layoutInflater;
        this.presenter = presenter;
        this.viewType = viewType;
        this.showUserName = showUserName;
        this.lightText = lightText;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public boolean isForViewType(@NonNull List<FeedModel> items, int position) {
        // Position must lie within items; only the item type is checked, so an article that is not
        // an ExploreArticleItemModel still matches and simply gets no overlay.
        return items.get(position).getItemType() == FeedModel.VscoItemModelType.ARTICLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ArticleItemViewHolder viewHolder = new ArticleItemViewHolder(layoutInflater.inflate(R.layout.article_item_adapter_layout, parent, false));

        // Fonts are changed here rather than in bind, so each holder is restyled only once however
        // often it is recycled.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            Context context = layoutInflater.getContext();
            String vscoGothicMedium = context.getResources().getString(R.string.vsco_gothic_medium);
            String vscoGothicBook = context.getResources().getString(R.string.vsco_gothic_book);

            viewHolder.title.setFont(vscoGothicMedium, context);
            viewHolder.subtitle.setFont(vscoGothicBook, context);
            viewHolder.userName.setFont(vscoGothicBook, context);

            // setLetterSpacing exists only from API 21, so older devices keep the layout's
            // spacing.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                viewHolder.title.setLetterSpacing(0.0f);
                viewHolder.subtitle.setLetterSpacing(0.0f);
                viewHolder.userName.setLetterSpacing(0.0f);
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull List<FeedModel> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder) {
        ArticleItemViewHolder articleViewHolder = (ArticleItemViewHolder) holder;
        FeedModel content = items.get(position);

        // The cast requires every ARTICLE-typed item to implement ArticleFeedModel; otherwise
        // binding throws ClassCastException.
        setUpArticleItemTextViews(articleViewHolder, (ArticleFeedModel) content);
        setUpArticleCoverImageView(articleViewHolder, content);

        // An overlay shows only for a pinned ExploreArticleItemModel whose options and overlay are
        // both non-null; the instanceof test also guards the cast in the next block.
        boolean overlay = false;
        if (content instanceof ExploreArticleItemModel) {
            ExploreArticleItemModel model = ((ExploreArticleItemModel) content);
            overlay = model.isPinned() && model.getOptions() != null && model.getOptions().getOverlay() != null;
        }

        if (overlay) {
            OptionsApiObject.OverlayApiObject overlayApiObject = ((ExploreArticleItemModel) content).getOptions().getOverlay();
            articleViewHolder.pinOverlay.setVisibility(View.VISIBLE);
            articleViewHolder.pinOverlay.setUpOverlay(overlayApiObject.getAsset(),
                    overlayApiObject.getFile(),
                    overlayApiObject.getFrames(),
                    overlayApiObject.getSpeed());

            ExploreViewUtils.positionOverlay(overlayApiObject.getType(), articleViewHolder.pinOverlay, articleViewHolder.coverImage);
        } else {
            // Hidden explicitly because this holder may have shown an overlay for a previous item.
            articleViewHolder.pinOverlay.setVisibility(View.GONE);
        }

        // New listeners on every bind make clicks act on the item now shown rather than an earlier
        // one; title and subtitle share one listener.
        articleViewHolder.userName.setOnClickListener(new ArticleUserNameClickListener(this, content));
        ArticleItemClickListener articleItemClickListener = new ArticleItemClickListener(this, content);
        articleViewHolder.title.setOnClickListener(articleItemClickListener);
        articleViewHolder.subtitle.setOnClickListener(articleItemClickListener);

        // Only sets white; with lightText false the layout's own colours stay.
        if (lightText) {
            articleViewHolder.title.setTextColor(Color.WHITE);
            articleViewHolder.subtitle.setTextColor(Color.WHITE);
        }
    }

    /**
     * showUserName is fixed per delegate, so hiding the name is never undone. The subtitle varies
     * per item, so it is shown or hidden on every bind, with null and empty both hiding it.
     */
    protected void setUpArticleItemTextViews(ArticleItemViewHolder holder, ArticleFeedModel articleMedia) {
        if (showUserName) {
            holder.userName.setText(((FeedModel) articleMedia).getGridName());
        } else {
            holder.userName.setVisibility(View.GONE);
        }
        holder.title.setText(articleMedia.getTitle());

        if (articleMedia.getSubtitle() != null && !articleMedia.getSubtitle().isEmpty()) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(articleMedia.getSubtitle());
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
    }

    protected void setUpArticleCoverImageView(ArticleItemViewHolder holder, FeedModel feedModel) {
        // Uses the same URL hash rule as ExploreViewUtils. One parent-alignment rule is added and
        // the opposite one cleared with 0, so a recycled holder never keeps both left and right.
        boolean rightAlign = !ExploreViewUtils.isViewLeftAlligned(feedModel.getResponsiveUrl());
        ((RelativeLayout.LayoutParams) holder.imageOverlayLayout.getLayoutParams()).addRule(
                rightAlign ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        ((RelativeLayout.LayoutParams) holder.imageOverlayLayout.getLayoutParams()).addRule(
                !rightAlign ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT, 0);

        // Only the computed width is used, as the scaling target; GlideUtil's returned pair then
        // sizes the image view and sets the width requested in the cover URL.
        int[] widthHeightContainer = ExploreViewUtils.getExploreImageDimensions(feedModel, holder.coverImage.getContext());

        // we set both the width and height here based on the aspect ratio and scale percentage of the image

        final int[] scaledDimensions = GlideUtil.getScaledDimensions(feedModel.getWidth(),
                feedModel.getHeight(),
                widthHeightContainer[0]);
        String coverUrl = NetworkUtils.getImgixImageUrl(feedModel.getResponsiveUrl(), scaledDimensions[0], false);
        holder.coverImage.displayImage(scaledDimensions[0], scaledDimensions[1], coverUrl);

        // The touch listener also receives the cover URL, and its tap listener is built with this
        // delegate, the holder and the current item.
        holder.coverImage.setOnTouchListener(new LongPressableTouchListener(
                layoutInflater.getContext(),
                new ArticleCoverImageTapListener(this, holder, feedModel),
                null,
                coverUrl));
    }

    public void onArticleCoverImageSingleTapConfirmed(ArticleItemViewHolder holder, FeedModel feedModel) {
        presenter.onArticleItemClicked(feedModel);
    }

    /**
     * Looks up each child once at creation; the casts require the inflated layout to hold these
     * view classes under these ids.
     */
    public static class ArticleItemViewHolder extends RecyclerView.ViewHolder {
        public CustomFontTextView title;
        public CustomFontTextView subtitle;
        public CustomFontTextView userName;
        VscoImageView coverImage;
        PinnedOverlayView pinOverlay;
        View imageOverlayLayout;
        public View border;

        ArticleItemViewHolder(View view) {
            super(view);
            title = (CustomFontTextView) view.findViewById(R.id.article_item_title_textview);
            subtitle = (CustomFontTextView) view.findViewById(R.id.article_item_subtitle_textview);
            userName = (CustomFontTextView) view.findViewById(R.id.article_item_username_textview);
            coverImage = (VscoImageView) view.findViewById(R.id.article_item_cover_image);
            pinOverlay = (PinnedOverlayView) view.findViewById(R.id.pin_overlay);
            imageOverlayLayout = view.findViewById(R.id.image_overlay_layout);
            border = view.findViewById(R.id.border);
        }
    }

}
