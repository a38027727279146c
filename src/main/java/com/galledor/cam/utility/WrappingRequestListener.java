/*
 * Glide request listener that hides the presenter's placeholder when the image is ready and
 * forwards both Glide callbacks to an optional caller listener, returning that listener's result.
 * With no caller listener it returns false, which leaves Glide's own handling in place.
 */
package com.galledor.cam.utility;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class WrappingRequestListener extends GlideUtil.SimpleRequestListener {
    final VscoImageViewPresenter presenter;
    final RequestListener listener;

    WrappingRequestListener(VscoImageViewPresenter presenter, RequestListener listener) {
        super();
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final boolean onException(
        Exception e,
        String model,
        Target<GlideDrawable> target,
        boolean isFirstResource) {

        // A true result from the caller's listener tells Glide that the caller handled the
        // failure, so Glide skips its own error handling.
        return listener != null
               ? listener.onException(e, model, target, isFirstResource)
               : false;
    }

    @Override
    public final boolean onResourceReady(
        GlideDrawable resource,
        String model,
        Target<GlideDrawable> target,
        boolean isFromMemoryCache,
        boolean isFirstResource) {

        // The placeholder is hidden before the caller is told, even when the caller then returns
        // true and sets the resource on the target itself.
        presenter.view.hidePlaceHolder();
        return listener != null
               ? listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource)
               : false;
    }
}
