package com.galledor.cam.utility;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * No-op base to subclass when only one callback is needed. Returning false lets Glide keep its
 * default handling of the result or error.
 */
public class GlideUtil$SimpleRequestListener implements RequestListener<String, GlideDrawable> {

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
