/*
 * Callbacks for taps on an article row's body and on its author name.
 */
package com.galledor.cam.explore.interfaces;

import com.galledor.cam.utility.FeedModel;

public interface IArticleItemPresenter {
    void onArticleItemClicked(FeedModel feedModel);
    void onArticleItemUserNameClicked(FeedModel feedModel);
}
