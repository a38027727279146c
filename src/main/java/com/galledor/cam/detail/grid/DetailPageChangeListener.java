/*
 * Keeps the detail views in step with the page the user swipes to. The model's pager index is
 * recorded first, then the optional action listener is told, and the info panel and hover image
 * are pointed at the item at that position.
 */
package com.galledor.cam.detail.grid;

import android.support.v4.view.ViewPager;

import com.galledor.cam.detail.HoverImageController.HoverImageSource;
import com.galledor.cam.utility.FeedModel;

final class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GridDetailView view;

    DetailPageChangeListener(GridDetailView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final void onPageSelected(int position)
    {
        //tell the Detail view about the current Image in focus
        GridDetailController controller = view.controller;
        // setPagerIndex does not notify observers, so recording the swipe here does not re-run
        // GridDetailView.update and its setCurrentItem call.
        controller.model.setPagerIndex(position);
        final FeedModel currentImage = controller.model.getItemModels().get(position);
        // Skipped when showDetailView was never called with a listener.
        if (controller.actionListener != null)
        {
            controller.actionListener.onPageDetailView(position);
        }
        controller.imageInfoController.setData(currentImage, position);
        // The hover image is loaded with the new item and then centered, so it matches the
        // selected page.
        controller.hoverImageController.setHoverImageContent(currentImage,
                                                             HoverImageSource.GRID);
        controller.hoverImageController.centerHoverImage(currentImage);
    }
}
