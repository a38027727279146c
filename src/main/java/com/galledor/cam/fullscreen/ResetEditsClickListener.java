/*
 * Tap handler on the older edit screen that clears every edit on the prospective photo. It records
 * the cleared state as the current effect, clears the preset selection, re-filters the image and
 * then refreshes the preset selection.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// ResetEditsClickListener
//--------------------------------------------------------------------------------------------------

final class ResetEditsClickListener implements View.OnClickListener
{
    final EditImageActivity activity;

    ResetEditsClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // Edits are cleared before addCurrentEffect, so the effect recorded is the cleared one.
        activity.prospectiveVscoPhoto.clearAllEdits();
        activity.addCurrentEffect();

        // The selection is cleared before filtering, and updatePresetSelection runs after it.
        activity.clearPresetSelection();

        activity.filterImage();
        activity.updatePresetSelection();
    }
}
