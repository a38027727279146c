/*
 * Routes a click on the filter overlay's close button to onBack, which starts the fade-out only
 * while the overlay is visible.
 */
package com.galledor.cam.studio.views;

import android.view.View;

final class SavedImagesFilterBackClickListener implements View.OnClickListener
{
    final SavedImagesFilterView filterView;

    SavedImagesFilterBackClickListener(SavedImagesFilterView savedImagesFilterView)
    {
        filterView = savedImagesFilterView;
    }

    @Override
    public final void onClick(View view)
    {
        filterView.onBack();
    }
}
