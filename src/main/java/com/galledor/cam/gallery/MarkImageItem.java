/*
 * Base class for grid items that show one square image with a selection mark. setupImageView sizes
 * the view to boxWidth, wires click, long-click and double-tap listeners keyed by the image id,
 * sets the checked state and sync badges, then requests the bitmap from ImageCache.
 * MarkImageBitmapHandler passes the result back to updateBitmap, which shows either the bitmap or
 * an animated loading drawable. The image id stored in the view's tag ties each asynchronous
 * result to the view that requested it.
 */
package com.galledor.cam.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.sync.SyncState;
import com.galledor.cam.utility.ImageItem;
import com.galledor.cam.utility.ItemArrayAdapter;
import com.galledor.cam.utility.LibraryPhotoViewGroup;
import com.galledor.cam.utility.MarkableImageView;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import com.galledor.cam.R;

public abstract class MarkImageItem extends ImageItem {

    public MarkImageItem(ItemArrayAdapter adapterRef, int boxWidth) {
        super(adapterRef, boxWidth);
    }

    /**
     * sets up relevant listeners and populate non image properties
     *
     * @param groupView the photoview group in the grid
     * @param imageId   the image of the view
     * @param size      which size to load
     */
    protected void setupImageView(LibraryPhotoViewGroup groupView, String imageId, CachedSize size) {

        MarkableImageView imageView = groupView.getMainPhoto();
        groupView.setVisibility(View.VISIBLE);

        // The tag is set before loading starts, so updateBitmap can discard results meant for a
        // view that has since been bound to another id.
        imageView.setTag(imageId);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width and height both take boxWidth, making the cell square.
        layoutParams.width = boxWidth;
        layoutParams.height = boxWidth;
        // imageId must be non-null. The "EMPTY" id marks a placeholder cell: its listeners are
        // removed, it is drawn unchecked and no bitmap is requested.
        if (imageId.equals("EMPTY")) {
            imageView.setOnClickListener(null);
            imageView.setOnLongClickListener(null);
            imageView.setOnTouchListener(null);
            imageView.setEmpty(true);
            imageView.setChecked(false);
        } else {
            imageView.setOnClickListener(new MarkImageClickListener(this, imageView, imageId));
            imageView.setOnLongClickListener(new MarkImageLongClickListener(this, imageId));
            // The detector wraps the double-tap listener and is passed to the touch listener; a
            // new one is created on each bind.
            GestureDetector detector = new GestureDetector(adapter.getContext(), new MarkImageDoubleTapListener(this, imageId));
            imageView.setOnTouchListener(new MarkImageTouchListener(this, detector));

            // The checked state is taken from the adapter's selected set on each bind, so a
            // recycled view does not keep an old selection.
            imageView.setChecked(adapter.selected.contains(imageId));

            // Sync badges are shown only when sync is on and the photo is found. Otherwise the group
            // shows no badges.
            groupView.setIsSynced(false);
            groupView.setIsSyncing(false);
            if(SyncState.isSyncEnabled(adapter.getContext())) {
                VscoPhoto vsPhoto = DBManager.getVSCOPhotoFromUUID(adapter.getContext().getApplicationContext(), imageId);
                if(vsPhoto != null) {
                    groupView.setIsSynced(vsPhoto.isFlagged());
                    groupView.setIsSyncing(vsPhoto.isSyncing());
                }
            }

            imageView.setEmpty(false);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Clears the previous bitmap so a recycled view does not show the old image while the
            // new one loads.
            imageView.setImageBitmap(null);
            getBitmapFromCache(imageView, imageId, size);
        }
    }

    /**
     * Loads asynchronously through ImageCache with the "normal" variant; the handler carries the
     * view, id and size back to updateBitmap.
     */
    public void getBitmapFromCache(MarkableImageView imageView, String imageId, CachedSize size) {
        ImageCache imageCache = ImageCache.getInstance(imageView.getContext());
        imageCache.getImage(imageId, size, "normal", new MarkImageBitmapHandler(this, imageView, imageId, size));
    }

    /**
     * Ignores any result whose id no longer matches the view's tag, which happens when a recycled
     * view was rebound before its load finished. A null bitmap shows the processing_white
     * animation instead of an image.
     */
    public void updateBitmap(Bitmap bitmap, MarkableImageView imageView, String imageId, CachedSize size) {
        if (imageView.getTag() != null && imageView.getTag().equals(imageId)) {
            if (bitmap != null) {
                setCachedBitmap(imageView, bitmap, imageId, size);
            } else {
                // animate a loading icon
                int padding = Math.max((boxWidth - adapter.loadingIconSize)
                        / 2, 0);
                // The padding centers the loading icon in the box: a boxWidth of 300 and an icon
                // of 60 give 120 on each side, and a negative result is clamped to 0.
                imageView.setPadding(padding, padding, padding, padding);
                // The later cast assumes processing_white is an AnimationDrawable; start() begins
                // its frame animation.
                imageView.setImageDrawable(imageView.getContext()
                        .getResources().
                                getDrawable(R.drawable.processing_white));
                ((AnimationDrawable) imageView.getDrawable()).start();
            }
        }
    }

    /**
     * Resets the loading padding to zero so the bitmap fills the box, then re-applies the checked
     * state from the adapter's selection.
     */
    public void setCachedBitmap(MarkableImageView imageView, Bitmap bitmap, String imageId, CachedSize size) {
        imageView.setPadding(0, 0, 0, 0);
        imageView.setImageBitmap(bitmap);
        imageView.setChecked(adapter.selected.contains(imageId));
    }

    /**
     * Subclasses reload the image for the given view and id at the requested size.
     */
    public abstract void refreshImage(View view, String imageId, CachedSize size);

}
