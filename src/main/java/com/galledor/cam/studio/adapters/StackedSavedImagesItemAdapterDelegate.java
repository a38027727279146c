/*
 * Draws a header tile that stacks up to three saved images from the shared SavedImagesSharedData
 * list, with a click listener that receives this delegate. Tile and image sizes are computed on
 * the first bind and kept in fields. They are reused until the image grid state setting changes,
 * and are then recomputed for the new column count. The top, middle and bottom views load the
 * first, second and third saved image, each through a URL scaled to that image's saved-photo view
 * width.
 */
package com.galledor.cam.studio.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.StudioViewUtils;
import com.galledor.cam.studio.models.SavedImage;
import com.galledor.cam.studio.models.SavedImagesSharedData;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;

import java.util.List;

import com.galledor.cam.R;

public class StackedSavedImagesItemAdapterDelegate implements HeaderAdapterDelegate
{
    /**
     * -1 means the sizes are not computed yet; the first bind fills photoSize, maxWidth and
     * portraitMaxHeight together.
     */
    private int photoSize = -1;
    private int maxWidth = -1;
    private int portraitMaxHeight = -1;
    /**
     * The grid state the cached sizes were computed for, compared on every bind to detect a change
     * in the setting.
     */
    private int imageGridState;
    private final LayoutInflater inflater;
    private final int viewType;
    /**
     * Fetched once from the shared singleton in the constructor; each bind reads its current size
     * and its first three entries.
     */
    private List<SavedImage> savedImages;

    public StackedSavedImagesItemAdapterDelegate(LayoutInflater inflater, int viewType)
    {
        this.savedImages = SavedImagesSharedData.getInstance().getSavedImages();
        this.inflater = inflater;
        this.viewType = viewType;
        imageGridState = SettingsProcessor.getImageGridState(inflater.getContext());
    }

    @Override
    public int getItemViewType()
    {
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        return new StackedImagesViewHolder(
                inflater.inflate(R.layout.saved_stacked_photos_item_adapter_delegate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder)
    {
        StackedImagesViewHolder stackedImagesViewHolder = (StackedImagesViewHolder) holder;
        if (photoSize == -1 || imageGridState != SettingsProcessor.getImageGridState(stackedImagesViewHolder.itemView.getContext()))
        {
            Context context = stackedImagesViewHolder.itemView.getContext();
            imageGridState = SettingsProcessor.getImageGridState(context);
            // imageGridState is used as the column count and halfGridCount as the number of side
            // paddings across a row; a state of 3 selects the three-column dimension resources.
            int halfGridCount = imageGridState + 1;
            boolean isThreeColumnStaggered = imageGridState == 3;

            //pre-scale the ideal widths
            int screenWidth = Utility.getScreenWidth(context);

            int sidePadding = context.getResources().getDimensionPixelSize(R.dimen.explore_view_side_padding);
            maxWidth = context.getResources().getDimensionPixelSize(isThreeColumnStaggered ? R.dimen.studio_photo_max_width_three_column : R.dimen.studio_photo_max_width_two_column);
            // In the two-column case the photo is 42.3% of the screen width, so a 1080 px screen
            // gives (int)(1080 * .423) = 456.
            photoSize = isThreeColumnStaggered ? context.getResources().getDimensionPixelSize(R.dimen.studio_stacked_photo_dimen_three_column) : (int) (screenWidth * .423f);
            portraitMaxHeight = context.getResources().getDimensionPixelSize(isThreeColumnStaggered ? R.dimen.studio_photo_portrait_max_height_three_column : R.dimen.studio_photo_portrait_max_height_two_column);

            // Shrinks the sizes when the columns plus paddings overflow the screen. For example,
            // with two columns, padding 16, maxWidth 600 and a 1080 px screen: 16*3 + 600*2 = 1248
            // > 1080, so newWidth = (1080 - 48) / 2 = 516 and ratio = 0.86. maxWidth becomes 516,
            // and photoSize 456 becomes (int)(456 * 0.86) = 392.
            if ((sidePadding * halfGridCount) + (maxWidth * imageGridState) > screenWidth)
            {
                // This is integer division done before the conversion to float, so any remainder
                // is dropped.
                float newWidth = (screenWidth - (halfGridCount * sidePadding)) / imageGridState;
                float ratio = newWidth / (float) maxWidth;
                maxWidth = (int) newWidth;
                // photoSize is scaled by the same ratio as maxWidth, so the two keep their
                // proportion.
                photoSize = (int) ((float) photoSize * ratio);
            }
        }

        // The stack container is a square of side maxWidth, while the outer layout takes the
        // portrait maximum height.
        stackedImagesViewHolder.stackOfImagesLayout.getLayoutParams().width = maxWidth;
        stackedImagesViewHolder.stackOfImagesLayout.getLayoutParams().height = maxWidth;
        stackedImagesViewHolder.stackedPhotosLayout.getLayoutParams().height = portraitMaxHeight;

        stackedImagesViewHolder.topImageView.getLayoutParams().width = photoSize;
        stackedImagesViewHolder.topImageView.getLayoutParams().height = photoSize;
        stackedImagesViewHolder.middleImageView.getLayoutParams().width = photoSize;
        stackedImagesViewHolder.middleImageView.getLayoutParams().height = photoSize;
        stackedImagesViewHolder.bottomImageView.getLayoutParams().width = photoSize;
        stackedImagesViewHolder.bottomImageView.getLayoutParams().height = photoSize;

        stackedImagesViewHolder.itemView.setOnClickListener(new StackedImagesClickListener(this));
        // With fewer than three saved images, the remaining views have their image cleared and keep
        // their background. Only the loaded views are made transparent.
        if (savedImages.size() > 0)
        {
            SavedImage firstImage = savedImages.get(0);
            Glide.with(stackedImagesViewHolder.itemView.getContext())
                 .load(getScaledImageUrl(firstImage.getFeedModel()))
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(stackedImagesViewHolder.topImageView);
            stackedImagesViewHolder.topImageView.setBackgroundColor(Color.TRANSPARENT);
        }
        else
        {
            stackedImagesViewHolder.topImageView.setImageDrawable(null);
        }
        if (savedImages.size() > 1)
        {
            SavedImage secondImage = savedImages.get(1);
            Glide.with(stackedImagesViewHolder.itemView.getContext())
                 .load(getScaledImageUrl(secondImage.getFeedModel()))
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(stackedImagesViewHolder.middleImageView);
            stackedImagesViewHolder.middleImageView.setBackgroundColor(Color.TRANSPARENT);
        }
        else
        {
            stackedImagesViewHolder.middleImageView.setImageDrawable(null);
        }
        if (savedImages.size() > 2)
        {
            SavedImage thirdImage = savedImages.get(2);
            Glide.with(stackedImagesViewHolder.itemView.getContext())
                 .load(getScaledImageUrl(thirdImage.getFeedModel()))
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(stackedImagesViewHolder.bottomImageView);
            stackedImagesViewHolder.bottomImageView.setBackgroundColor(Color.TRANSPARENT);
        }
        else
        {
            stackedImagesViewHolder.bottomImageView.setImageDrawable(null);
        }
    }

    private String getScaledImageUrl(FeedModel savedImage)
    {
        // Finds the view size the saved-photo grid would give this image, then scales the source
        // width and height to that view width; only the scaled width goes into the imgix URL.
        int[] photoViewDimens = StudioViewUtils.findSavedPhotoViewDimensions(savedImage, inflater.getContext());
        int[] scaledDimensions = GlideUtil.getScaledDimensions(savedImage.getWidth(), savedImage.getHeight(), photoViewDimens[0]);
        return NetworkUtils.getImgixImageUrl(savedImage.getResponsiveUrl(), scaledDimensions[0], false);
    }
}
