/*
 * Glide request listener that sets a QuickImageView's visibility once a load finishes. A
 * successful load turns the INVISIBLE view VISIBLE, while a failure logs the path and hides the
 * view as GONE.
 */
package com.galledor.cam.utility.quickview;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.galledor.logging.C;
import com.galledor.cam.utility.GlideUtil;

final class ImageLoadListener extends GlideUtil.SimpleRequestListener {
    final QuickImageView view;
    final String path;

    ImageLoadListener(QuickImageView view, String path) {
        super();
        this.view = view;
        this.path = path;
    }

    @Override
    public final boolean onResourceReady(
        GlideDrawable glideDrawable,
        String model,
        Target<GlideDrawable> target,
        boolean isFromMemoryCache,
        boolean isFirstResource) {
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        // False lets Glide go on and set the drawable on the view.
        return false;
    }

    @Override
    public final boolean onException(
        Exception e,
        String model,
        Target<GlideDrawable> target,
        boolean isFirstResource) {
        C.e(QuickImageView.TAG, "Error loading image into quick view: " +
            e.getMessage() +
            ". Image path: " +
            path);
        view.setVisibility(View.GONE);
        // True tells Glide the failure is handled, so it skips the target's own failure handling.
        return true;
    }
}
