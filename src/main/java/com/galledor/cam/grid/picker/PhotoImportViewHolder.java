/*
 * Represents one picker cell and owns the bitmap load for it. setImageViewBitmap uses a bitmap
 * from the shared cache at once, or clears the image and submits a LoadMediaBitmapAction whose
 * PhotoImportBitmapCallback receives the cache, the URI and the position. Under the NAVIGATION
 * flag a cached bitmap resizes the cell to the photo's proportions through StudioViewUtils;
 * otherwise the cell height is forced to cellSize. Touches go to one LongPressableTouchListener
 * that combines a gesture listener and a long-press detail listener.
 */
package com.galledor.cam.grid.picker;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.executor.Action;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.studio.StudioViewUtils;
import com.galledor.cam.studio.quickview.LongPressableTouchListener;
import com.galledor.cam.utility.LoadingImageView;

import com.galledor.cam.R;

public class PhotoImportViewHolder extends RecyclerView.ViewHolder implements Owner
{
    static final String logTag = PhotoImportViewHolder.class.getSimpleName();
    GridPickerController controller;
    View selectedIndicator;
    private int cellSize;
    /**
     * The load last submitted for this holder, kept so that a rebind can cancel it.
     */
    private Action loadAction;
    /**
     * Adapter position of the current binding; the callback is created with the same value.
     */
    int position;
    LoadingImageView imageView;

    public PhotoImportViewHolder(View itemView, GridPickerController controller, int cellSize)
    {
        super(itemView);
        this.controller = controller;
        this.cellSize = cellSize;
        this.imageView = (LoadingImageView) itemView.findViewById(R.id.import_image_preview);
        this.selectedIndicator = itemView.findViewById(R.id.import_image_selected_indicator);
        itemView.setOnTouchListener(new LongPressableTouchListener(imageView.getContext(),
                                        new PhotoImportGestureListener(this),
                                        new PhotoLongPressDetailListener(this, controller), ""));
    }

    public void showBorder(boolean show)
    {
        selectedIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the height is forced; the width comes from the layout.
     */
    private void applyCellHeight() {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = cellSize;
        imageView.setLayoutParams(params);
    }

    public void setImageViewBitmap(Uri uri, LruCache<Uri, Bitmap> bitmapCache, int position)
    {
        // Without NAVIGATION the height is forced to cellSize before anything else; with it, this
        // waits for a cache miss, since a hit resizes the cell to the bitmap instead.
        boolean isNave = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION);
        if (!isNave) {
            applyCellHeight();
        }

        this.position = position;
        // Holders are recycled, so any load still pending for the previous URI is cancelled before
        // the new one is looked up.
        if (loadAction != null) loadAction.cancel();

        Bitmap bitmap = bitmapCache.get(uri);

        if (bitmap == null)
        {
            if (isNave) {
                applyCellHeight();
            }
            C.i(logTag, "Setting image bitmap in import view when bitmap is null");

            // Clears the old image and gives the placeholder a cellSize square while the load
            // runs.
            imageView.initAndClearImage(cellSize, cellSize);

            PhotoImportBitmapCallback callback = new PhotoImportBitmapCallback(this, bitmapCache, uri, position);
            C.i(logTag, "LoadingBitmapCallback instantiation returned: " + callback);

            //noinspection unchecked
            loadAction = new LoadMediaBitmapAction(imageView.getContext(), Priority.HIGH, this,
                    callback, uri, cellSize);

            // The load asks for cellSize as its target edge and runs on the shared IP_EXECUTOR
            // with this holder as its owner.
            VscoCamApplication.IP_EXECUTOR.submit(loadAction);
        }
        else
        {
            C.i(logTag, "Setting image bitmap in import view when bitmap is not null");
            if (isNave) {
                sizeToBitmap(bitmap);
            }
            imageView.setImageBitmapNoFade(bitmap);
        }
    }

    /**
     * dimensions[0] is the width and dimensions[1] the height; the selection indicator gets the
     * same size, so its border matches the image.
     */
    void sizeToBitmap(Bitmap bitmap) {
        final int[] dimensions = StudioViewUtils.findImportPhotoViewDimensions(bitmap.getWidth(),
                bitmap.getHeight(),
                imageView.getContext());

        imageView.initAndClearImage(dimensions[0], dimensions[1]);

        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.width = dimensions[0];
        imageParams.height = dimensions[1];
        imageView.setLayoutParams(imageParams);

        ViewGroup.LayoutParams selectedParams = selectedIndicator.getLayoutParams();
        selectedParams.width = dimensions[0];
        selectedParams.height = dimensions[1];
        selectedIndicator.setLayoutParams(selectedParams);
    }

    /**
     * The Owner hooks return fixed values: HIGH priority, priority changes ignored, no bulk cancel
     * and never reported destroyed.
     */
    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    public void setPriority(Priority priority) {
    }

    @Override
    public boolean cancelAllTasks() {
        return false;
    }

    @Override
    public boolean isOwnerDestroyed() {
        return false;
    }
}
