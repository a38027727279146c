/*
 * Set on the filter overlay itself, so any click on it starts the fade-out without the visibility
 * check that onBack makes.
 */
package com.galledor.cam.studio.views;

import android.view.View;

final class SavedImagesFilterHideClickListener implements View.OnClickListener
{
    final SavedImagesFilterView filterView;

    SavedImagesFilterHideClickListener(SavedImagesFilterView savedImagesFilterView)
    {
        filterView = savedImagesFilterView;
    }

    @Override
    public final void onClick(View view)
    {
        filterView.hide();
    }
}
