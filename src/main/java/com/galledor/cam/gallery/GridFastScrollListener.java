/*
 * Ties the studio header's visibility to the direction of a fast scroll: a fast scroll up shows
 * the header and a fast scroll down hides it.
 */
package com.galledor.cam.gallery;

import com.galledor.cam.grid.SpeedOnScrollListener;

final class GridFastScrollListener implements SpeedOnScrollListener.OnFastScrollListener {

    final ImageGridActivity activity;

    GridFastScrollListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public final void onFastScrollUp() {
        activity.studioHeaderView.show();
    }

    @Override
    public final void onFastScrollDown() {
        activity.studioHeaderView.hide();
    }
}
