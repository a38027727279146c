/*
 * Tap handler that resets all edits on the newer edit screen. It clears the prospective photo's
 * edits, records that state as the current effect, deselects presets, re-filters the image and
 * refreshes the preset selection.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// ResetEditsNewClickListener
//--------------------------------------------------------------------------------------------------

final class ResetEditsNewClickListener implements View.OnClickListener
{
    final EditImageActivityNew activity;

    ResetEditsNewClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The clear comes first, so addCurrentEffect and filterImage both see the photo with no
        // edits.
        activity.prospectiveVscoPhoto.clearAllEdits();
        activity.addCurrentEffect();
        activity.deselectPresets();
        activity.filterImage();
        activity.updatePresetSelection();
    }
}
