package com.galledor.cam.billing.detail;

import android.view.View;

import com.galledor.cam.utility.Utility;

/**
 * Clicking the See All Included presets item uses the Y coordinate of the button in order to
 * slide up the included presets view from the correct point.
 */

final class ShowIncludedPresetsClickListener implements View.OnClickListener
{
    final StoreDetailView view;
    final StoreDetailController controller;

    ShowIncludedPresetsClickListener(
            final StoreDetailView view,
            final StoreDetailController controller)
    {
        this.view = view;
        this.controller = controller;
    }

    /**
     * The Y is read at click time, so the list's scroll position changes where the panel starts.
     */
    @Override
    public final void onClick(final View v)
    {
        controller.showIncludedPresets(Utility.getYCoord(v));
    }
}
