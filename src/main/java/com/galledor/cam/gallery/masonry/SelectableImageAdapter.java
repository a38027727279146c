/*
 * Feeds a staggered grid with a header row at position 0 followed by one cell per image, so a
 * cell's position is its image index plus HEADER_COUNT. Content holders are registered with the
 * BinController as observers when created, and each bind restores a cell's published marker,
 * selection border and gesture listener from the adapter's sets. addHeader has to run before the
 * header holder is created, since onCreateViewHolder uses the stored view.
 */
package com.galledor.cam.gallery.masonry;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.librarybin.BinController;
import com.galledor.cam.utility.ImageMeta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.galledor.cam.R;

public class SelectableImageAdapter extends RecyclerView.Adapter
{
    /**
     * Rows in front of the first image; getImageModelForPosition and deleteImages offset positions
     * by it.
     */
    public static final int HEADER_COUNT = 1;
    protected static final int HEADER_CARD_TYPE = 0;
    protected static final int CONTENT_CARD_TYPE = 1;

    // Grid columns
    public final int span;

    private List<ImageMeta> images = new ArrayList<>();
    /**
     * Sets passed to setSelectedImages and setPublishedImages are stored as the same objects and
     * read at bind time.
     */
    private HashSet<? extends ImageMeta> selectedImages = new HashSet<>();
    private HashSet<? extends ImageMeta> publishedImages = new HashSet<>();
    private View headerView;

    /**
     * Package-visible so BinImageGestureListener can report taps on cells to it.
     */
    BinController binController;

    public SelectableImageAdapter(int span, BinController controller)
    {
        this.span = span;
        this.binController = controller;
    }

    public void addImages(List<? extends ImageMeta> imageModels)
    {
        images.addAll(imageModels);
        notifyDataSetChanged();
    }

    /**
     * Deletes the given images from the Recycler
     */
    public void deleteImages(HashSet<? extends ImageMeta> selectedImages)
    {
        // Example: with images A, B, C, D and B and D deleted, B at index 1 notifies position 2,
        // then D at index 3 notifies 3 + 1 - 1 = 3, its row after B's removal.
        int offset = 0;
        // The copy keeps each image's index from before removal for the loop.
        List<ImageMeta> tempList = new ArrayList<>(images);
        images.removeAll(selectedImages);
        for (int i = 0; i < tempList.size(); i++) {

            if (selectedImages.contains(tempList.get(i))) {
                // Add one for the header and one less (-offset) because
                // the indexes are changing as the removes are
                // happening.
                notifyItemRemoved(i + HEADER_COUNT - offset);
                offset++;
            }

        }
    }

    public void setSelectedImages(HashSet<? extends ImageMeta> selectedImages)
    {
        this.selectedImages = selectedImages;
    }

    public void setPublishedImages(HashSet<? extends ImageMeta> publishedImages)
    {
        this.publishedImages = publishedImages;
    }

    /**
     * Unlike addImages, this sends no change notification to the RecyclerView.
     */
    public void clear()
    {
        images.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Staggered grid layout params are set on the header so that onBindViewHolder can cast
        // them and make the header full-span.
        if (viewType == HEADER_CARD_TYPE) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);

            headerView.setLayoutParams(layoutParams);

            return new HeaderViewHolder(this, headerView);
        }
        else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent, so the layout root's own layout params are not applied.
            View v = inflater.inflate(R.layout.selectable_image_view, null);
            ImageModelViewHolder vh = new ImageModelViewHolder(v, span);

            // Every new holder observes the bin model, so selection and published changes reach it
            // without a rebind.
            binController.addObserverToModel(vh);

            return vh;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int viewType = getItemViewType(position);
        if (viewType == CONTENT_CARD_TYPE) {

            ImageModelViewHolder viewHolder = (ImageModelViewHolder)holder;
            ImageMeta imageMeta = getImageModelForPosition(position);

            // Order matters: the reset hides the marker and clears indicatorReady, the published
            // state is then stored, and setImageModel starts the load whose listener shows it.
            viewHolder.resetPublishedIndicator();
            viewHolder.setInitiallyPublished(publishedImages.contains(imageMeta));
            viewHolder.setImageModel(imageMeta);
            viewHolder.showBorder(selectedImages.contains(imageMeta));
            // A new gesture listener captures this position's image, replacing the one from the
            // holder's earlier binding.
            viewHolder.setOnGestureListener(
                    new BinImageGestureListener(this, holder.itemView, imageMeta));
        } else {
            // Header branch: full span stretches the header across all columns.
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    @Override
    public int getItemCount()
    {
        // One more than the image count for the header row; for example, 5 images give 6 items.
        return images.size() + 1;
    }

    public ImageMeta getImageModelForPosition(int position)
    {
        // Position 1 maps to index 0; position 0, the header, would give index -1 and throw.
        return images.get(position - HEADER_COUNT);
    }

    public void addHeader(View headerView)
    {
        this.headerView = headerView;
    }

    @Override
    public int getItemViewType(int position)
    {
        return position == 0 ? HEADER_CARD_TYPE : CONTENT_CARD_TYPE;
    }
}
