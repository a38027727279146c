/*
 * Lays out and binds the image rows of an article body, where each IMAGE body item holds one or
 * two images. updateItems must run over the body list before binding: it numbers every image
 * across the article, records which body item holds it, and precomputes each image's container
 * size and margins from the screen size. onBindViewHolder then looks up those precomputed sizes by
 * image, sizes and loads the views, attaches tap listeners and fills the caption pager. The
 * getters let other code move between an image's article-wide number, its model, its container
 * size and its adapter position.
 */
package com.galledor.cam.article.adapterdelegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import co.galledor.vsn.response.ArticleImageApiObject;
import co.galledor.vsn.response.ContentArticleApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.article.ArticlePresenter;
import com.galledor.cam.article.CaptionAdapter;
import com.galledor.cam.article.JournalImageFeedModel;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.quickview.LongPressableTouchListener;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.article.DualElementIndicator;
import com.galledor.cam.grid.NonSwipeableViewPager;
import com.galledor.cam.utility.VscoImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.galledor.cam.R;

public class ArticleItemImageAdapterDelegate
    implements RecyclerViewAdapterDelegate<List<ContentArticleApiObject.BodyItem>>
{
    private static final String TAG = ArticleItemImageAdapterDelegate.class.getSimpleName();
    /**
     * Key is the JournalImageFeedModel of an image within the Journal.
     * Value is the position of that image within the images only.
     */
    final LinkedHashMap<JournalImageFeedModel, Integer> imageIndexes =
        new LinkedHashMap<>();
    /**
     * Reverse of imageIndexes: article-wide image number to its model.
     */
    private final SparseArray<JournalImageFeedModel> modelsByIndex = new SparseArray<>();
    /**
     * Image number to the position of the body item that holds it, counting every body item and
     * not only images.
     */
    private final SparseArray<Integer> recyclerIndexes = new SparseArray<>();
    /**
     * Image number to its computed container size and margins; filled only for body items holding
     * one or two images.
     */
    private final SparseArray<ArticleItemImageAdapterDelegate.JournalImageContainerMeta> containerMetas = new SparseArray<>();
    /**
     * One listener instance shared by the left and right image views of every holder.
     */
    final View.OnClickListener onClickListener = new ImageClickListener(this);

    ArticlePresenter presenter;

    /**
     * Rebuilds all four maps from scratch, so it must be called with the same list the adapter
     * binds, and again whenever that list or the screen size changes. For body items [TEXT, IMAGE
     * with 2 images, IMAGE with 1 image], images 0 and 1 map to position 1 and image 2 maps to
     * position 2.
     */
    public void updateItems(List<ContentArticleApiObject.BodyItem> articleBodyItems, Context context)
    {
        // Clearing first drops entries from an earlier article so stale numbers and sizes never
        // mix with new ones.
        imageIndexes.clear();
        recyclerIndexes.clear();
        modelsByIndex.clear();
        containerMetas.clear();
        int imageIndex = 0;
        int recyclerIndex = 0;
        for (ContentArticleApiObject.BodyItem articleBodyItem : articleBodyItems) {
            if (articleBodyItem.getType() == ContentArticleApiObject.BodyType.IMAGE) {
                final ArticleImageApiObject[] articleImageApiObjects = (ArticleImageApiObject[]) articleBodyItem.getContent();
                for (int j = 0; j < articleImageApiObjects.length; j++) {
                    final ArticleImageApiObject articleImageApiObject = articleImageApiObjects[j];
                    // onBindViewHolder later builds a new model from the same api object and looks
                    // it up in imageIndexes, so those lookups depend on how JournalImageFeedModel
                    // defines equality.
                    final JournalImageFeedModel image = new JournalImageFeedModel(articleImageApiObject);
                    imageIndexes.put(image, imageIndex);
                    modelsByIndex.put(imageIndex, image);
                    recyclerIndexes.put(imageIndex, recyclerIndex);

                    // A lone image is scaled to the screen width; if that makes it taller than the
                    // screen, it is shrunk to 75% of the screen height and centred. On a 1080x1920
                    // screen a 2000x4000 image becomes 1080x2160, which is too tall, so it ends as
                    // 720x1440 with a left margin of (1080 - 720) / 2 = 180.
                    if (articleImageApiObjects.length == 1) {
                        int tempHeight = image.getHeight();
                        int tempWidth = image.getWidth();
                        int tempLeftMargin = 0;
                        int screenHeight = Utility.getScreenHeight(context);
                        int screenWidth = Utility.getScreenWidth(context);
                        if (tempWidth != screenWidth) {
                            tempHeight = (int) ((screenWidth / (float) tempWidth) * tempHeight);
                            tempWidth = screenWidth;
                        }
                        if (tempHeight > screenHeight) {
                            tempHeight = (int) (screenHeight * .75f);
                            tempWidth = (int) ((tempHeight / (float) image.getHeight()) * image.getWidth());
                            tempLeftMargin = (screenWidth - tempWidth) / 2;
                        }

                        ArticleItemImageAdapterDelegate.JournalImageContainerMeta meta = new ArticleItemImageAdapterDelegate.JournalImageContainerMeta();
                        meta.height = tempHeight;
                        meta.width = tempWidth;
                        meta.leftMargin = tempLeftMargin;
                        containerMetas.put(imageIndex, meta);
                    }
                    else if (articleImageApiObjects.length == 2 && j == 1) {
                        final JournalImageFeedModel leftImage = modelsByIndex.get(imageIndex - 1);
                        final int leftHeight;
                        final int leftWidth;
                        final int rightHeight;
                        final int rightWidth;
                        final int topMargin;
                        final int screenWidth = Utility.getScreenWidth(context);
                        // Gap between the two images, 2% of the screen width, truncated: 21 pixels
                        // on a 1080 pixel screen.
                        final int spacing = (int) (screenWidth * .02f);
                        ArticleItemImageAdapterDelegate.JournalImageContainerMeta leftImageMeta = new ArticleItemImageAdapterDelegate.JournalImageContainerMeta();
                        ArticleItemImageAdapterDelegate.JournalImageContainerMeta rightImageMeta = new ArticleItemImageAdapterDelegate.JournalImageContainerMeta();

                        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                            // Double images get fixed widths, so the shorter image gets a top margin
                            // equal to the difference in height
                            rightWidth = (int) (screenWidth * .49f);
                            // Height-to-width ratios, so each height is the fixed width times the
                            // ratio; on a 1080 screen a 1000x1000 left image and a 1000x500 right
                            // image become 529 and 264 high, and the right one gets a top margin
                            // of 265.
                            float m1 = (float) leftImage.getHeight() / (float) leftImage.getWidth();
                            float m2 = (float) image.getHeight() / (float) image.getWidth();
                            leftHeight = (int) (rightWidth * m1);
                            rightHeight = (int) (rightWidth * m2);
                            leftWidth = rightWidth;

                            if (leftHeight != rightHeight && leftHeight > rightHeight) {
                                topMargin = 0;
                                rightImageMeta.topMargin = leftHeight - rightHeight;
                            } else if (leftHeight != rightHeight && rightHeight > leftHeight) {
                                topMargin = rightHeight - leftHeight;
                                rightImageMeta.topMargin = 0;
                            } else {
                                topMargin = rightImageMeta.topMargin = 0;
                            }
                        } else {
                            // Width-to-height ratios; dividing the free width by their sum gives
                            // one shared row height. With a 1080 screen, a 21 gap, a 1000x1000
                            // left image and a 1000x500 right image, the row is 1059 / 3 = 353
                            // high, the left is 353 wide and the right is 1080 - 353 - 21 = 706
                            // wide.
                            final float m1 = (float) leftImage.getWidth() / (float) leftImage.getHeight();
                            final float m2 = (float) image.getWidth() / (float) image.getHeight();
                            final float rowHeight = (screenWidth - spacing) / (m1 + m2);
                            leftHeight = (int) rowHeight;
                            final float scale = rowHeight / leftImage.getHeight();
                            leftWidth = (int) (leftImage.getWidth() * scale);
                            topMargin = rightImageMeta.topMargin = 0;
                            rightHeight = leftHeight;
                            // Taking the right width as the remainder makes the row fill the
                            // screen width exactly, with any rounding loss falling on the right
                            // image.
                            rightWidth = screenWidth - leftWidth - spacing;
                        }

                        leftImageMeta.width = leftWidth;
                        leftImageMeta.height = leftHeight;
                        leftImageMeta.leftMargin = 0;
                        leftImageMeta.topMargin = topMargin;
                        // The right container's offset from the row start is the left width plus
                        // the gap.
                        rightImageMeta.leftMargin = leftWidth + spacing;
                        rightImageMeta.width = rightWidth;
                        rightImageMeta.height = rightHeight;

                        containerMetas.put(imageIndex - 1, leftImageMeta);
                        containerMetas.put(imageIndex, rightImageMeta);
                    }
                    imageIndex++;
                }
            }
            // Counts every body item, image or not, so the value matches the item's position in
            // the list.
            recyclerIndex++;
        }
    }

    public ArticleItemImageAdapterDelegate(ArticlePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType()
    {
        // View type 2 must stay distinct from the other delegates' types; the text delegate uses
        // 0.
        return 2;
    }

    @Override
    public boolean isForViewType(@NonNull List<ContentArticleApiObject.BodyItem> itemsList, int position)
    {
        return itemsList.get(position).getType() == ContentArticleApiObject.BodyType.IMAGE;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The click listener is set once per holder here, while touch listeners are replaced on
        // each bind because they carry the bound image's URL.
        View itemView = inflater.inflate(R.layout.article_body_image_item, parent, false);
        final ArticleItemImageAdapterDelegate.ImageViewHolder imageViewHolder = new ArticleItemImageAdapterDelegate.ImageViewHolder(itemView);
        imageViewHolder.leftImage.setOnClickListener(onClickListener);
        imageViewHolder.rightImage.setOnClickListener(onClickListener);
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(
        @NonNull List<ContentArticleApiObject.BodyItem> itemsList,
        int position,
        @NonNull RecyclerView.ViewHolder holder)
    {
        final ContentArticleApiObject.BodyItem bodyItem = itemsList.get(position);
        final ArticleImageApiObject[] articleImageApiObjects = (ArticleImageApiObject[]) bodyItem.getContent();
        final ArticleItemImageAdapterDelegate.ImageViewHolder holder1 = (ArticleItemImageAdapterDelegate.ImageViewHolder) holder;

        if (articleImageApiObjects.length == 1) {
            final JournalImageFeedModel image = new JournalImageFeedModel(articleImageApiObjects[0]);
            // A recycled holder may last have shown a pair, so the gap and the right image are
            // hidden.
            holder1.spacing.setVisibility(View.GONE);
            holder1.rightImage.setVisibility(View.GONE);

            // The Integer from the map is unboxed, so an image that updateItems never saw throws a
            // NullPointerException here.
            final int leftIndex = imageIndexes.get(image);
            final ArticleItemImageAdapterDelegate.JournalImageContainerMeta meta = containerMetas.get(leftIndex);
            final int height = meta.height;
            final int width = meta.width;
            ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) holder1.leftImage.getLayoutParams();
            // Applies the centring margin computed for images that were shrunk to fit the screen
            // height; it is 0 otherwise.
            params.leftMargin = meta.leftMargin;
            holder1.leftImage.setLayoutParams(params);
            // The image URL is built for the container width computed in updateItems.
            final String leftUrl = NetworkUtils.getImgixImageUrl(image.getResponsiveUrl(),
                width, false);
            holder1.leftImage.displayImage(width, height, leftUrl);
            holder1.leftImage.setTag(image);
            holder1.leftImage.setOnTouchListener(new LongPressableTouchListener(
                holder1.itemView.getContext(),
                new ImageTapGestureListener(this, holder1),
                null,
                leftUrl));
            holder1.captionPager.setCanSwipe(false);
            holder1.captionIndicator.setVisibility(View.GONE);
            // The holder's caption adapter is reused across binds, so it is cleared before the one
            // caption is added.
            if (image.getDescription() != null) {
                holder1.captionPager.setVisibility(View.VISIBLE);
                CaptionAdapter leftCaptionAdapter = (CaptionAdapter) holder1.captionPager.getAdapter();
                leftCaptionAdapter.clear();
                leftCaptionAdapter.add(image.getDescription());
                leftCaptionAdapter.notifyDataSetChanged();
            }
            else {
                holder1.captionPager.setVisibility(View.GONE);
            }
        }
        else if (articleImageApiObjects.length == 2) {
            // two images
            final JournalImageFeedModel leftImage = new JournalImageFeedModel(articleImageApiObjects[0]);
            final JournalImageFeedModel rightImage = new JournalImageFeedModel(articleImageApiObjects[1]);
            // Same 2% formula as updateItems, so the gap matches the offsets computed there.
            final int screenWidth = Utility.getScreenWidth(holder1.container.getContext());
            final int spacing = (int) (screenWidth * .02f);

            // retrieve common dimensions
            final int currentLeftIndex = imageIndexes.get(leftImage);
            // Width and height of the left image's container, then those of the right image's
            // container below.
            final int rightMeta = containerMetas.get(currentLeftIndex).width;
            final int leftMeta = containerMetas.get(currentLeftIndex).height;

            final int rightIndex = imageIndexes.get(rightImage);
            final int secondaryMeta = containerMetas.get(rightIndex).width;
            final int tertiaryMeta = containerMetas.get(rightIndex).height;

            LinearLayout.LayoutParams spacingParams =
                (LinearLayout.LayoutParams) holder1.spacing.getLayoutParams();
            spacingParams.width = spacing;
            holder1.spacing.setLayoutParams(spacingParams);
            // The gap, the right image and a zero left margin are all set again because a
            // single-image bind on this recycled holder may have hidden or moved them.
            holder1.spacing.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams leftParams =
                (ViewGroup.MarginLayoutParams) holder1.leftImage.getLayoutParams();
            leftParams.leftMargin = containerMetas.get(currentLeftIndex).leftMargin;
            holder1.leftImage.setLayoutParams(leftParams);

            final String leftImageLeftUrl = NetworkUtils.getImgixImageUrl(leftImage.getResponsiveUrl(),
                rightMeta, false);
            holder1.leftImage.displayImage(rightMeta, leftMeta, leftImageLeftUrl);
            holder1.leftImage.setTag(leftImage);
            holder1.rightImage.setVisibility(View.VISIBLE);
            final String leftImageRightUrl = NetworkUtils.getImgixImageUrl(rightImage.getResponsiveUrl(),
                secondaryMeta, false);
            holder1.rightImage.displayImage(secondaryMeta, tertiaryMeta, leftImageRightUrl);
            holder1.rightImage.setTag(rightImage);

            // Each side gets its own gesture listener and the URL of its own image.
            holder1.leftImage.setOnTouchListener(new LongPressableTouchListener(
                holder1.itemView.getContext(),
                new ImageSingleTapListener(this, holder1),
                null,
                leftImageLeftUrl));
            holder1.rightImage.setOnTouchListener(new LongPressableTouchListener(
                holder1.itemView.getContext(),
                new ImageSecondaryTapListener(this, holder1),
                null,
                leftImageRightUrl));

            // With no captions the pager and the dot indicator are hidden; with both, two
            // swipeable pages are shown; with one, a single page prefixed by a left or right
            // marker string.
            if (leftImage.getDescription() == null && rightImage.getDescription() == null) {
                holder1.captionPager.setVisibility(View.GONE);
                holder1.captionIndicator.setVisibility(View.GONE);
            }
            else {
                // Returns a recycled pager to the first caption.
                holder1.captionPager.setCurrentItem(0);
                holder1.captionPager.setVisibility(View.VISIBLE);
                CaptionAdapter leftCaptionAdapter = (CaptionAdapter) holder1.captionPager.getAdapter();
                leftCaptionAdapter.clear();

                if (leftImage.getDescription() != null
                    && rightImage.getDescription() != null) {
                    holder1.captionPager.setCanSwipe(true);
                    holder1.captionIndicator.setVisibility(View.VISIBLE);
                    leftCaptionAdapter.add(leftImage.getDescription());
                    leftCaptionAdapter.add(rightImage.getDescription());
                }
                else {
                    holder1.captionPager.setCanSwipe(false);
                    holder1.captionIndicator.setVisibility(View.GONE);
                    if (leftImage.getDescription() != null) {
                        leftCaptionAdapter
                            .add(holder1.container.getContext()
                                     .getResources()
                                     .getString(R.string.journal_caption_left_indicator) + leftImage
                                     .getDescription());
                    }
                    else {
                        leftCaptionAdapter
                            .add(holder1.container.getContext()
                                     .getResources()
                                     .getString(R.string.journal_caption_right_indicator) + rightImage
                                     .getDescription());
                    }
                }
                leftCaptionAdapter.notifyDataSetChanged();
            }
        }
        else {
            // Other lengths are only logged; the holder keeps whatever it showed from its last
            // bind.
            C.exe(TAG,
                articleImageApiObjects.length + " is not a valid length for articleImageApiObjects. Only 1 and 2 are valid.",
                new Exception("Invalid articleImageApiObjects length"));
        }
    }

    public int getRecyclerViewIndex(int imageIndex)
    {
        // SparseArray returns null for an unknown key, and unboxing that to int throws a
        // NullPointerException.
        return recyclerIndexes.get(imageIndex);
    }

    public FeedModel getImageWithIndex(int index)
    {
        // Null for a number not recorded by the last updateItems.
        return modelsByIndex.get(index);
    }

    public ArticleItemImageAdapterDelegate.JournalImageContainerMeta getContainerMeta(int index)
    {
        // Null for images in groups larger than two and for unknown numbers.
        return containerMetas.get(index);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout container;
        Space spacing;
        VscoImageView leftImage;
        VscoImageView rightImage;
        DualElementIndicator captionIndicator;
        NonSwipeableViewPager captionPager;

        public ImageViewHolder(View itemView)
        {
            super(itemView);
            // The inflated row's root is the LinearLayout holding both images and the gap.
            container = (LinearLayout) itemView;
            spacing = (Space) itemView.findViewById(R.id.spacing);
            leftImage = (VscoImageView) itemView.findViewById(R.id.left_image);
            rightImage = (VscoImageView) itemView.findViewById(R.id.right_image);
            captionIndicator = (DualElementIndicator) itemView.findViewById(R.id.caption_indicator);
            captionPager = (NonSwipeableViewPager) itemView.findViewById(R.id.caption_pager);
            // Backing list for the caption pager, sized for at most the two captions a row can
            // show; each bind clears it and refills it.
            final ArrayList<String> sillyList = new ArrayList<>(2);
            final CaptionAdapter captionAdapter = new CaptionAdapter(sillyList);
            captionPager.setAdapter(captionAdapter);
            captionPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        }
    }

    /**
     * Pixel sizes and offsets for one image container, filled by updateItems; topMargin is set
     * only on the NAVIGATION path, where it lines up the bottoms of a pair.
     */
    public static final class JournalImageContainerMeta
    {
        public int height;
        public int width;
        public int leftMargin;
        public int topMargin;
    }
}
