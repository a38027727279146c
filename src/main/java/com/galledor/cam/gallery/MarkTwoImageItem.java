/*
 * Builds and refreshes a list row of two side-by-side images at the two-up cache size. The row and
 * its two-slot holder are created once and reused through the tag. Each slot is filled or cleared
 * from its own id, and refreshImage reloads the slot that matches an id.
 */
package com.galledor.cam.gallery;

import android.view.View;

import com.galledor.cam.library.CachedSize;
import com.galledor.cam.utility.ItemArrayAdapter;
import com.galledor.cam.utility.LibraryPhotoViewGroup;
import com.galledor.cam.utility.PhotosViewHolder;

import com.galledor.cam.R;

/**
 * Used when the library mode is set to two images per row
 */
public class MarkTwoImageItem extends MarkImageItem implements ItemArrayAdapter.Item {
    private String firstImageId;
    private String secondImageId;

    public MarkTwoImageItem(ItemArrayAdapter adapter, String firstImageId, String secondImageId) {
        // Each box is half the screen width with no margin taken off, for example 1080 / 2 = 540.
        // An odd width drops the leftover pixel.
        super(adapter, adapter.screenWidth / 2);
        this.firstImageId = firstImageId;
        this.secondImageId = secondImageId;
    }

    @Override
    public int getViewType() {
        return ItemArrayAdapter.RowType.MARK_TWO_IMAGE.ordinal();
    }

    @Override
    public View getView(ItemArrayAdapter adapter, View convertView) {
        PhotosViewHolder holder;
        View rowView;

        if (convertView == null) {
            // A recycled row already carries its holder tag, so the slots are looked up by id only
            // on first inflation.
            rowView = adapter.inflater.inflate(R.layout.mark_two_image, null);

            // configure view holder
            holder = new PhotosViewHolder();
            holder.first = (LibraryPhotoViewGroup) rowView.findViewById(R.id.image_item_first);
            holder.second = (LibraryPhotoViewGroup) rowView.findViewById(R.id.image_item_second);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (PhotosViewHolder) rowView.getTag();
        }

        // A null id clears that slot instead of loading an image, so a row can show a single
        // image.
        if (firstImageId != null) {
            setupImageView(holder.first, firstImageId, CachedSize.TwoUp);
        } else {
            clearImageView(holder.first);
        }

        if (secondImageId != null) {
            setupImageView(holder.second, secondImageId, CachedSize.TwoUp);
        } else {
            clearImageView(holder.second);
        }

        return rowView;
    }

    @Override
    public void refreshImage(View row, String imageId, CachedSize size) {
        PhotosViewHolder holder = (PhotosViewHolder) row.getTag();
        // Any id that is not the first id is treated as the second, and imageId must not be null
        // because equals is called on it.
        if (imageId.equals(firstImageId)) {
            getBitmapFromCache(holder.first.getMainPhoto(), imageId, size);
        } else {
            getBitmapFromCache(holder.second.getMainPhoto(), imageId, size);
        }
    }
}
