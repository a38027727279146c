/*
 * On a double tap, opens the detail screen for a grid image. This happens only when the image's
 * large version is already cached and the selection is either empty or holds just this image.
 */
package com.galledor.cam.gallery;

import android.content.Intent;

import com.galledor.cam.detail.LibraryDetailActivity;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.utility.ItemArrayAdapter;
import com.galledor.cam.utility.Utility;

final class ImageDoubleClickListener implements ItemArrayAdapter.OnDoubleClickListener {
    final ImageGridActivity activity;

    ImageDoubleClickListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public final void onDoubleClick(String imageId) {
        // Null ids and the literal "EMPTY" id never open the detail screen.
        if (imageId != null && !imageId.equals("EMPTY"))
            if (ImageCache.getInstance(activity).isImageLargeCached(imageId) &&
                    ((activity.adapter.selected.size() == 1 && activity.adapter.selected.get(0).equals(imageId)) || activity.adapter.selected.isEmpty())) {
                Intent intent = new Intent(activity, LibraryDetailActivity.class);
                // The selection menu's copied image id is sent along with the image id, so the
                // detail screen receives both.
                intent.putExtra("copiedImageId", activity.selectionMenuView.getCopiedImageId());
                intent.putExtra("com.galledor.cam.IMAGE_ID", imageId);
                activity.startActivity(intent);
                Utility.setTransition(activity, Utility.Side.None, false);
            }
    }
}
