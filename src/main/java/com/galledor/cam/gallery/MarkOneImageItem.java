/*
 * Builds and refreshes a list row that holds one full-width image. The row view is inflated once
 * and its holder is cached as the tag. Each bind loads the image at the one-up cache size and sets
 * its height from the cached aspect ratio. Bitmaps that come in later through refreshImage reach
 * setCachedBitmap, which repeats that sizing and restores the selection check mark.
 */
package com.galledor.cam.gallery;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.utility.ItemArrayAdapter;
import com.galledor.cam.utility.LibraryPhotoViewGroup;
import com.galledor.cam.utility.MarkableImageView;
import com.galledor.cam.utility.PhotosViewHolder;

import com.galledor.cam.R;

/**
 * Used when the library mode is set to one image per row
 */
public class MarkOneImageItem extends MarkImageItem implements ItemArrayAdapter.Item {
    /**
     * The single id this row shows; a null or "EMPTY" id leaves the row cleared.
     */
    private String imageId;

    public MarkOneImageItem(ItemArrayAdapter adapter, String imageId) {
        // The box spans the full screen width.
        super(adapter, adapter.screenWidth);
        this.imageId = imageId;
    }

    @Override
    public int getViewType() {
        return ItemArrayAdapter.RowType.MARK_ONE_IMAGE.ordinal();
    }

    @Override
    public View getView(ItemArrayAdapter adapter, View convertView) {
        PhotosViewHolder holder;
        View rowView;

        // A recycled row already carries its PhotosViewHolder tag, so the view is looked up by id
        // only on first inflation.
        if (convertView == null) {
            rowView = adapter.inflater.inflate(R.layout.mark_one_image, null);

            // configure view holder
            holder = new PhotosViewHolder();
            holder.first = (LibraryPhotoViewGroup) rowView.findViewById(R.id.image_item);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (PhotosViewHolder) rowView.getTag();
        }

        MarkableImageView photoView = holder.first.getMainPhoto();
        if (imageId != null && !imageId.equals("EMPTY")) {
            setupImageView(holder.first, imageId, CachedSize.OneUp);
            float aspectRatio = ImageCache.getInstance(rowView.getContext()).getCacheOneUpAspect(imageId);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.first.getLayoutParams().width = boxWidth;
            // The height follows the cached aspect ratio. For example, a 1080 px box with ratio
            // 1.5 gives 1080 / 1.5 = 720, truncated to an int.
            holder.first.getLayoutParams().height = (int) (boxWidth / aspectRatio);
        } else {
            clearImageView(photoView);
        }


        return rowView;
    }

    @Override
    public void refreshImage(View row, String imageId, CachedSize size) {
        PhotosViewHolder holder = (PhotosViewHolder) row.getTag();
        getBitmapFromCache(holder.first.getMainPhoto(), imageId, size);
    }

    @Override
    public void setCachedBitmap(MarkableImageView photoView, Bitmap cachedImage, String imageId, CachedSize size) {
        // Any padding left from an earlier state is removed before the bitmap is shown.
        photoView.setPadding(0, 0, 0, 0);
        photoView.setImageBitmap(cachedImage);
        float aspectRatio = ImageCache.getInstance(photoView.getContext()).getCacheOneUpAspect(imageId);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.getLayoutParams().width = boxWidth;
        // This repeats the sizing done in getView, so a bitmap that arrives later gets the same
        // box.
        photoView.getLayoutParams().height = (int) (boxWidth / aspectRatio);
        // The check mark is recomputed from adapter.selected, so it matches the current selection
        // even when the bitmap arrives after the row was bound.
        photoView.setChecked(adapter.selected.contains(imageId));
    }
}
