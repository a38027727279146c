/*
 * Glide request listener for a presenter's image loads that hides the view's placeholder once the
 * resource is ready.
 */
package com.galledor.cam.utility;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

final class PresenterRequestListener extends GlideUtil.SimpleRequestListener {
    final VscoImageViewPresenter presenter;

    PresenterRequestListener(VscoImageViewPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final boolean onResourceReady(
        GlideDrawable resource,
        String model,
        Target<GlideDrawable> target,
        boolean isFromMemoryCache,
        boolean isFirstResource) {

        presenter.view.hidePlaceHolder();
        // Returning false leaves Glide to put the resource into the target as usual; this listener
        // only adds the placeholder hiding.
        return false;
    }
}
