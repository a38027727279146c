/*
 * Base for grid list rows: given an image's metadata and a cache size, it sizes an image view,
 * builds a resized image URL through NetworkUtils and starts the load, then attaches tap and
 * double-tap listeners. Subclasses supply the adapter and the square item width.
 */
package com.galledor.cam.grid;

import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.DoubleTapToCollectListener;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.VSCOCache.CacheSize;
import com.galledor.cam.utility.VscoImageView;

public class GridImageItem {

    private static final String TAG = GridImageItem.class.getSimpleName();
    private final int itemWidth;
    final CustomViewWithClickArrayAdapter adapter;

    public GridImageItem(CustomViewWithClickArrayAdapter adapter, int itemWidth) {
        this.adapter = adapter;
        this.itemWidth = itemWidth;
    }

    public void setupImageView(VscoImageView imageView, ImageMeta imageMeta, CacheSize cacheSize) {
        // Any size other than OneUp gets a square itemWidth by itemWidth box; the URL width is
        // GlideUtil's two-up width for TwoUp and itemWidth otherwise.
        if (cacheSize != CacheSize.OneUp) {
            imageView.getLayoutParams().width = itemWidth;
            imageView.getLayoutParams().height = itemWidth;
            int imgixWidth = itemWidth;
            if (CacheSize.TwoUp == cacheSize) {
                int twoUpWidth = GlideUtil.getTwoUpWidth(imageView.getContext());
                imgixWidth = twoUpWidth;
            }

            String thumbImageUrl = NetworkUtils.getImgixImageUrl(imageMeta.getResponsiveUrl(),
                    imgixWidth, true);
            imageView.displayImage(itemWidth, itemWidth, thumbImageUrl);
        } else {
            // OneUp keeps the image's aspect ratio: index 0 is the scaled width and index 1 the
            // scaled height, and the URL is requested at that width.
            int[] scaledDimensions =
                    GlideUtil.getScaledDimensionsOneUp(imageMeta.getWidth(),
                            imageMeta.getHeight(),
                            imageView.getContext());

            String originalImageUrl =
                    NetworkUtils.getImgixImageUrl(imageMeta.getResponsiveUrl(),
                            scaledDimensions[0],
                            false);
            imageView.displayImage(scaledDimensions[0], scaledDimensions[1], originalImageUrl);
        }

        // Listeners are reset on every call, so a reused view acts on the current image's
        // metadata.
        imageView.setOnClickListener(new GridImageClickListener(this, imageMeta, imageView));
        imageView.setOnDoubleTapListener(new DoubleTapToCollectListener(TAG, imageMeta));
    }
}
