/*
 * Click handler for the included presets header: it asks the controller to close the list, and the
 * controller updates the model, whose observer then animates the view away.
 */
package com.galledor.cam.billing.detail;

import android.view.View;

/**
 * Tapping the included presets header will close the included presets view.
 */

final class HideIncludedPresetsClickListener implements View.OnClickListener
{
    final IncludedPresetsView view;
    final StoreDetailController controller;

    HideIncludedPresetsClickListener(
            final IncludedPresetsView view,
            final StoreDetailController controller)
    {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v)
    {
        controller.hideIncludedPresets();
    }
}
