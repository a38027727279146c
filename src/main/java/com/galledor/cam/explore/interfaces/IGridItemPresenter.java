/*
 * Callbacks for taps on a grid item's text and image; the image tap also carries the tapped view
 * and its list position.
 */
package com.galledor.cam.explore.interfaces;

import android.view.View;

import com.galledor.cam.utility.FeedModel;

public interface IGridItemPresenter {
    void onGridItemTextClicked(FeedModel feedModel);
    void onGridItemImageClicked(View imageView, FeedModel feedModel, int listPosition);
}
