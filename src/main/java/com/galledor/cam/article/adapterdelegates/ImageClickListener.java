/*
 * Opens the image detail view when an article image is clicked. The clicked view's tag must hold a
 * JournalImageFeedModel that is a key of the delegate's imageIndexes. Its mapped index, all of the
 * map's keys as the image list, and the view's screen location and size go to the presenter.
 */
package com.galledor.cam.article.adapterdelegates;

import android.view.View;

import com.galledor.cam.article.JournalImageFeedModel;

import java.util.ArrayList;

final class ImageClickListener implements View.OnClickListener
{
    final ArticleItemImageAdapterDelegate adapterDelegate;

    ImageClickListener(ArticleItemImageAdapterDelegate _adapterDelegate)
    {
        adapterDelegate = _adapterDelegate;
    }

    @Override public final void onClick(View v)
    {
        JournalImageFeedModel model = (JournalImageFeedModel) v.getTag();
        int position = adapterDelegate.imageIndexes.get(model);
        ArrayList<JournalImageFeedModel> articleImagesList =
                new ArrayList<>(adapterDelegate.imageIndexes.keySet());
        int[] screenLocation = new int[2];
        v.getLocationOnScreen(screenLocation);

        adapterDelegate.presenter.openDetailView(articleImagesList, position, screenLocation,
                v.getWidth(), v.getHeight());
    }
}
