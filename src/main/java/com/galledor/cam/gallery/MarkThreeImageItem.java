/*
 * Builds and refreshes a list row of three equal images at the three-up cache size. The row view
 * and its three-slot holder are created once and reused through the tag. Each bind fills a slot
 * from its id, or clears it when that id is null. refreshImage reloads whichever slot matches a
 * given id.
 */
package com.galledor.cam.gallery;

import android.view.View;

import com.galledor.cam.library.CachedSize;
import com.galledor.cam.utility.ItemArrayAdapter;
import com.galledor.cam.utility.LibraryPhotoViewGroup;
import com.galledor.cam.utility.PhotosViewHolder;

import com.galledor.cam.R;

/**
 * Used when the library mode is set to three images rows
 */
public class MarkThreeImageItem extends MarkImageItem implements ItemArrayAdapter.Item {
    private String firstImageId;
    private String secondImageId;
    private String thirdImageId;

    public MarkThreeImageItem(ItemArrayAdapter adapter, String firstImageId, String secondImageId, String thirdImageId) {
        // Two margins are taken off the screen width before dividing by three. For example, 1080
        // px with a 6 px margin gives (1080 - 12) / 3 = 356, and integer division drops any
        // remainder.
        super(adapter, (adapter.screenWidth - adapter.marginSize * 2) / 3);
        this.firstImageId = firstImageId;
        this.secondImageId = secondImageId;
        this.thirdImageId = thirdImageId;
    }

    @Override
    public int getViewType() {
        return ItemArrayAdapter.RowType.MARK_THREE_IMAGE.ordinal();
    }

    @Override
    public View getView(ItemArrayAdapter adapter, View convertView) {
        PhotosViewHolder holder;
        View rowView;

        if (convertView == null) {
            // A recycled row already carries its holder tag, so the three slots are looked up by
            // id only on first inflation.
            rowView = adapter.inflater.inflate(R.layout.mark_three_image, null);

            // configure view holder
            holder = new PhotosViewHolder();
            holder.first = (LibraryPhotoViewGroup) rowView.findViewById(R.id.image_item_first);
            holder.second = (LibraryPhotoViewGroup) rowView.findViewById(R.id.image_item_second);
            holder.third = (LibraryPhotoViewGroup) rowView.findViewById(R.id.image_item_third);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (PhotosViewHolder) rowView.getTag();
        }

        // Each slot is filled or cleared on its own, so a row can show one, two or three images.
        if (firstImageId != null) {
            setupImageView(holder.first, firstImageId, CachedSize.ThreeUp);
        } else {
            clearImageView(holder.first);
        }

        if (secondImageId != null) {
            setupImageView(holder.second, secondImageId, CachedSize.ThreeUp);
        } else {
            clearImageView(holder.second);
        }

        if (thirdImageId != null) {
            setupImageView(holder.third, thirdImageId, CachedSize.ThreeUp);
        } else {
            clearImageView(holder.third);
        }

        return rowView;
    }

    @Override
    public void refreshImage(View row, String imageId, CachedSize size) {
        PhotosViewHolder holder = (PhotosViewHolder) row.getTag();
        // An id that matches neither the first nor the second slot is reloaded into the third, so
        // callers must pass a non-null id that this row shows.
        if (imageId.equals(firstImageId)) {
            getBitmapFromCache(holder.first.getMainPhoto(), imageId, size);
        } else if (imageId.equals(secondImageId)) {
            getBitmapFromCache(holder.second.getMainPhoto(), imageId, size);
        } else {
            getBitmapFromCache(holder.third.getMainPhoto(), imageId, size);
        }
    }
}
