/*
 * Binds one grid cell to an image: it picks scaled dimensions for the column count, requests a
 * resized image URL and shows a selection border and a published marker. As an Observer of the bin
 * model it redraws the border or marker when the model flags a change to its selected or published
 * set. The marker waits for the image to load: until ImageReadyListener sets indicatorReady, the
 * published state is only stored. Touches reach a GestureDetector built for whichever listener was
 * set last.
 */
package com.galledor.cam.gallery.masonry;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;

import com.galledor.cam.librarybin.BinModel;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.VscoImageView;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * A ViewHolder for a selectable image element in the grid.
 * Used for selecting/deselecting images.
 */
public class ImageModelViewHolder extends RecyclerView.ViewHolder implements Observer
{
    private View rootView;
    private View selectedIndicator;
    private View publishedIndicator;

    /**
     * Grid columns
     */
    private final int span;

    private VscoImageView imagePreview;
    /**
     * False from resetPublishedIndicator until the current image has loaded; while false,
     * published changes go into initiallyPublished instead of the view.
     */
    boolean indicatorReady;
    /**
     * Published state held for display once the image finishes loading.
     */
    boolean initiallyPublished;
    /**
     * Image from the last setImageModel; update compares the model's sets against it, so before
     * the first bind it is null.
     */
    private ImageMeta imageMeta;

    /**
     * span decides which scaling helper setImageModel uses.
     */
    public ImageModelViewHolder(View v, int span)
    {
        super(v);

        this.span = span;
        this.imagePreview = (VscoImageView)v.findViewById(R.id.selectable_image_preview);
        this.selectedIndicator = v.findViewById(R.id.selected_indicator);
        this.publishedIndicator = v.findViewById(R.id.published_indicator);
        this.rootView = v;
    }

    /**
     * Reset published indicator elements to inactive states.
     */
    public void resetPublishedIndicator()
    {
        // Called before each rebind, so a recycled holder hides the previous image's marker and
        // waits for the new load.
        this.initiallyPublished = false;
        this.indicatorReady = false;
        updatePublishedIndicator(initiallyPublished);
    }

    public void setImageModel(ImageMeta imageMeta)
    {
        this.imageMeta = imageMeta;

        int[] dimensions;
        // Spans 1 and 3 have their own scaling, while 2 and any other value fall back to the
        // two-up scaling.
        switch (span) {
            case 1:
                dimensions = GlideUtil.getScaledDimensionsOneUp(this.imageMeta.getWidth(),
                        this.imageMeta.getHeight(), imagePreview.getContext());
                break;
            case 3:
                dimensions = GlideUtil.getScaledDimensionsThreeUp(this.imageMeta.getWidth(),
                        this.imageMeta.getHeight(), imagePreview.getContext());
                break;
            case 2:
            default:
                dimensions = GlideUtil.getScaledDimensionsTwoUp(this.imageMeta.getWidth(),
                        this.imageMeta.getHeight(), imagePreview.getContext());
                break;
        }

        // The URL uses the width before padding is taken off, so the requested image matches the
        // full cell width.
        String url = NetworkUtils.getImgixImageUrl(
                imageMeta.getResponsiveUrl(),
                dimensions[0],
                false);

        // Adjust for the padding set in the cell layout so the images do
        // not get cropped slightly by the padding from the parent cell.
        dimensions[0] -= rootView.getResources().getDimensionPixelSize(R.dimen.selectable_image_cell_padding) << 1;
        // Shifting left by one doubles the padding for both sides; with 8 px padding, a 360 by 480
        // size becomes 344 by 464.
        dimensions[1] -= rootView.getResources().getDimensionPixelSize(R.dimen.selectable_image_cell_padding) << 1;

        // The listener marks the holder ready when this load succeeds and shows any published
        // state stored meanwhile.
        imagePreview.displayImage(
                dimensions[0], dimensions[1], url, new ImageReadyListener(this));
    }

    public void setOnGestureListener(GestureDetector.OnGestureListener onGestureListener)
    {
        // Each call makes a new detector and touch listener, replacing those from the previous
        // binding.
        GestureDetector gestureDetector = new GestureDetector(rootView.getContext(), onGestureListener);

        rootView.setOnTouchListener(new ImageTouchListener(this, gestureDetector));
    }

    public void showBorder(boolean should)
    {
        selectedIndicator.setVisibility(should ? View.VISIBLE: View.GONE);
    }

    void updatePublishedIndicator(boolean initiallyApproved)
    {
        publishedIndicator.setVisibility(initiallyApproved ? View.VISIBLE : View.GONE);
    }

    public void setInitiallyPublished(boolean initiallyPublished)
    {
        this.initiallyPublished = initiallyPublished;
    }

    @Override
    public void update(Observable o, Object arg)
    {
        // Notifications from other observables are ignored, and arg is never read.
        if (o instanceof BinModel) {
            BinModel binModel = ((BinModel)o);
            // The trigger flags say which set changed, so one notification can refresh the border,
            // the marker, or both.
            if (binModel.isTriggerSelectedImagesChanged()) {
                showBorder(binModel.getSelectedImages().contains(imageMeta));
            }
            if (binModel.isTriggerPublishedImagesChanged()) {
                // The set lookup finds the bound image through ImageMeta equality.
                boolean hasPublished = binModel.getPublishedImages().contains(imageMeta);

                // Until the image is loaded, only remember the state; the indicator is shown once ready
                if (indicatorReady) {
                    updatePublishedIndicator(hasPublished);
                } else {
                    setInitiallyPublished(hasPublished);
                }
            }
        }
    }

}
