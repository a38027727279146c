/*
 * Loads images with Glide into a VscoImageView. Most display methods first size the image view to
 * the requested width and height, then start a request with override(width, height) so the decoded
 * image matches that size. They differ in disk caching, cropping, animation and listeners.
 * Placeholders rotate through the drawables of getPlaceholders by way of a counter shared by all
 * presenters, and subclasses can change that choice by overriding getPlaceholderImage or
 * getPlaceholders. A load that Glide refuses to start, such as one for a destroyed activity, is
 * caught and only logged.
 */
package com.galledor.cam.utility;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.galledor.logging.C;

import com.galledor.cam.R;

/**
 * This is a presenter class for VscoImageView
 * It can be used to display images using VscoImageView.
 */
public class VscoImageViewPresenter {

    /**
     * The request listeners in this package read this field to hide the view's placeholder.
     */
    protected VscoImageView view;

    private static final String TAG = VscoImageViewPresenter.class.getSimpleName();

    /**
     * Static, so the rotation continues across every presenter instance rather than restarting for
     * each view.
     */
    private static int placeholderIndex = 0;
    /**
     * One listener instance is reused for every thumbnail load this presenter starts.
     */
    private GlideUtil.SimpleRequestListener requestListener = new PresenterRequestListener(this);

    VscoImageViewPresenter(VscoImageView view) {
        this.view = view;
    }

    /**
     * Displays an image with the given RequestListener.
     */
    final void displayImageWithListener(int width, int height, String url, RequestListener<String, GlideDrawable> listener) {
        view.setImageViewSize(width, height);
        try {
            // DiskCacheStrategy.ALL keeps both the original data and the resized, center-cropped
            // result. The caller's listener, which may be null, is wrapped so that the placeholder
            // is hidden before it is called.
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(getPlaceholderImage())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(width, height)
                    .listener(new WrappingRequestListener(this, listener))
                    .into(view.getImageView());
        } catch (IllegalArgumentException e) {
            // The exception comes before any request starts, so nothing is loaded into the view.
            C.exe(TAG, "Tried to display image with Glide using a destroyed activity.", e);
        }
    }

    /**
     * Displays an image, caching only the source of the file.
     */
    final void displayImageFromSource(int width, int height, String url) {
        view.setImageViewSize(width, height);
        try {
            // SOURCE caches only the downloaded original on disk, so each size is decoded and
            // cropped again from that original rather than read back as a stored result.
            Glide.with(view.getContext())
                    .load(url)
                    .centerCrop()
                    .placeholder(getPlaceholderImage())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(width, height)
                    .into(view.getImageView());
        } catch (IllegalArgumentException e) {
            C.exe(TAG, "Tried to display image with Glide using a destroyed activity.", e);
        }
    }

    /**
     * Displays an image without animation.
     */
    final void displayImageNoAnimation(int width, int height, String url) {
        view.setImageViewSize(width, height);
        try {
            // dontAnimate makes the loaded image replace the placeholder without Glide's default
            // cross-fade.
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(getPlaceholderImage())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(width, height)
                    .dontAnimate()
                    .into(view.getImageView());
        } catch (IllegalArgumentException e) {
            C.exe(TAG, "Tried to display image with Glide using a destroyed activity.", e);
        }
    }

    /**
     * Displays a thumbnail in the placeholder view and the final image in the image view.
     */
    final void displayImageWithThumbnail(int width, int height, String image, String thumbnail) {
        // Both views are given the same width and height.
        view.setPlaceHolderSize(width, height);
        view.setImageViewSize(width, height);

        try {
            // The thumbnail is fitted, not cropped, into the placeholder view. This load starts
            // first, and the main load below sets no placeholder drawable of its own.
            Glide.with(view.getContext())
                    .load(thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(width, height)
                    .fitCenter()
                    .dontAnimate()
                    .into(view.placeHolder);
            // When this image is ready, requestListener hides the placeholder view that holds the
            // thumbnail. No crop or fit transformation is requested for this load.
            Glide.with(view.getContext())
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(width, height)
                    .dontAnimate()
                    .listener(requestListener)
                    .into(view.getImageView());
        } catch (IllegalArgumentException e) {
            C.exe(TAG, "Tried to display image with Glide using a destroyed activity.", e);
        }
    }

    /**
     * Displays an image with a placeholder.
     */
    final void displayImageWithPlaceholder(int width, int height, String imageUrl) {
        // Unlike the other display methods, this one does not set the image view size first, so
        // the view keeps its current layout size.
        try {
            Glide.with(view.getContext())
                    .load(imageUrl)
                    .placeholder(getPlaceholderImage())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(width, height)
                    .into(view.getImageView());
        } catch (IllegalArgumentException e) {
            C.exe(TAG, "Tried to display image with Glide using a destroyed activity.", e);
        }
    }

    /**
     * Choose a requests's placeholder image
     */
    protected int getPlaceholderImage() {
        // Uses the counter's current value and then increments it; for example, a counter of 4
        // with three drawables gives 4 % 3 = 1, the triangle, and leaves the counter at 5.
        // getPlaceholders builds a new array on each call, so an override must return the same
        // drawables every time for the index and length to agree.
        return getPlaceholders()[placeholderIndex++ % getPlaceholders().length];
    }

    protected int[] getPlaceholders() {
        // This order sets the rotation: diamond, triangle, circle, then back to diamond.
        return new int[]{
            R.drawable.placeholder_diamond,
            R.drawable.placeholder_triangle,
            R.drawable.placeholder_circle,
        };
    }

    /**
     * Displays image without a placeholder.
     */
    public void displayImageWithoutPlaceholder(int width, int height, String imgUrl) {
        // No placeholder drawable is set while loading, and only the source data is cached on
        // disk.
        view.setImageViewSize(width, height);
        try {
            Glide.with(view.getContext())
                    .load(imgUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(width, height)
                    .into(view.getImageView());
        } catch (IllegalArgumentException e) {
            C.exe(TAG, "Tried to display image with Glide using a destroyed activity.", e);
        }
    }
}
