/*
 * Renders one saved image tile for every position in the list, since isForViewType accepts any
 * item. Binding sizes the item, the image and the selection border from StudioViewUtils
 * dimensions. It builds one imgix URL at the tile width for display and a second at full screen
 * width for the long-press preview. It wires gesture and username click listeners that receive
 * this delegate, and shows the owner's subdomain and a published marker.
 */
package com.galledor.cam.studio.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.StudioViewUtils;
import com.galledor.cam.studio.models.SavedImage;
import com.galledor.cam.studio.presenters.SavedImagesRecyclerViewPresenter;
import com.galledor.cam.studio.quickview.LongPressableTouchListener;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoImageView;

import java.util.List;

import com.galledor.cam.R;

public class SavedImageItemAdapterDelegate implements RecyclerViewAdapterDelegate<List<SavedImage>>
{
    private final LayoutInflater inflater;
    final SavedImagesRecyclerViewPresenter presenter;
    private final int viewType;
    /**
     * Read once at construction from the inflater's context, and used only for the long-press
     * preview URL.
     */
    private final int screenWidth;

    public SavedImageItemAdapterDelegate(LayoutInflater inflater, SavedImagesRecyclerViewPresenter presenter, int viewType)
    {
        this.inflater = inflater;
        this.presenter = presenter;
        this.viewType = viewType;
        this.screenWidth = Utility.getScreenWidth(inflater.getContext());
    }

    @Override
    public int getItemViewType()
    {
        return viewType;
    }

    @Override
    public boolean isForViewType(@NonNull List<SavedImage> savedImages, int i)
    {
        // Always true: every saved image is drawn by this delegate, whatever its data.
        return true;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        return new SavedImageViewHolder(inflater.inflate(R.layout.saved_image_item_adapter_delegate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<SavedImage> savedImages, int position, @NonNull RecyclerView.ViewHolder holder)
    {
        SavedImageViewHolder savedImageViewHolder = (SavedImageViewHolder) holder;
        FeedModel feedModel = savedImages.get(position).getFeedModel();

        int[] dimensions = StudioViewUtils.findSavedPhotoViewDimensions(savedImages.get(position).getFeedModel(),
                inflater.getContext());

        savedImageViewHolder.itemView.getLayoutParams().width = dimensions[0];
        //set photo
        SavedImage image = savedImages.get(position);
        VscoImageView photoView = savedImageViewHolder.photoView;

        //set imgix parameters according to width and height
        photoView.getLayoutParams().width = dimensions[0];
        photoView.getLayoutParams().height = dimensions[1];
        // Only the tile width goes into the URL builder, while displayImage gets both the width
        // and the height.
        String imageUrl = NetworkUtils.getImgixImageUrl(image.getFeedModel().getResponsiveUrl(), dimensions[0], false);
        photoView.displayImage(dimensions[0], dimensions[1], imageUrl);

        // large mode load is the full screen width
        String largeModeLoadUrl = NetworkUtils.getImgixImageUrl(image.getFeedModel().getResponsiveUrl(),
                screenWidth, false);
        //touch listener
        savedImageViewHolder.photoView.setOnTouchListener(new LongPressableTouchListener(
                inflater.getContext(),
                new SavedImageGestureListener(this, image, savedImageViewHolder, position),
                null,
                largeModeLoadUrl));
        // A tap on the name is handled apart from the image's touch listener, by a listener given
        // this delegate and the image.
        savedImageViewHolder.usernameView.setOnClickListener(new SavedImageUsernameClickListener(this, image));
        boolean isSelected = savedImages.get(position).isSelected();
        savedImageViewHolder.border.getLayoutParams().width = dimensions[0];
        savedImageViewHolder.border.getLayoutParams().height = dimensions[1];
        // INVISIBLE keeps the border's space, whereas the published marker below uses GONE and
        // drops out of the layout for unpublished images.
        savedImageViewHolder.border.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        savedImageViewHolder.usernameView.setText(feedModel.getSubdomain());
        savedImageViewHolder.publishedIndicator.setVisibility(savedImages.get(position).getFeedModel().getPublished() ?
                View.VISIBLE : View.GONE);

    }
}
