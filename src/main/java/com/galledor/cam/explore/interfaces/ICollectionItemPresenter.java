/*
 * Callbacks for taps on a collection row's image and on its text.
 */
package com.galledor.cam.explore.interfaces;

import com.galledor.cam.utility.FeedModel;

public interface ICollectionItemPresenter {
    void onCollectionImageClicked(FeedModel feedModel);
    void onCollectionTextClicked(FeedModel feedModel);
}
