/*
 * Turns a click on a filter label into a filter choice: the label's String tag, set in
 * SavedImagesFilterView, goes to the presenter's selectFilter.
 */
package com.galledor.cam.studio.views;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class SavedImagesFilterTouchListener extends VscoOnTouchListener
{
    final SavedImagesFilterView filterView;

    SavedImagesFilterTouchListener(SavedImagesFilterView savedImagesFilterView)
    {
        filterView = savedImagesFilterView;
    }

    @Override
    public final void onClick(View view)
    {
        super.onClick(view);
        String filterType = (String) view.getTag();
        filterView.presenter.selectFilter(filterType);
    }
}
