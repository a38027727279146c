/*
 * Glide request listener attached to each cell's image load; when the image is ready it marks the
 * holder ready and shows the published state the holder stored while loading.
 */
package com.galledor.cam.gallery.masonry;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.galledor.cam.utility.GlideUtil;

// Shows the published indicator once the image has been loaded
final class ImageReadyListener extends GlideUtil.SimpleRequestListener
{
    final ImageModelViewHolder holder;

    ImageReadyListener(ImageModelViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        holder.indicatorReady = true;
        holder.updatePublishedIndicator(holder.initiallyPublished);
        // Returning false lets Glide go on to set the image on its target as usual.
        return false;
    }
}
