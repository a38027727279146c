/*
 * Click handler that takes the photo returned by editHistory.undo as the current photo. It then
 * refreshes the preview, the preset tiles, and the undo and reset buttons.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class UndoClickListener2 implements View.OnClickListener
{
    final EditImageActivityNew activity;

    UndoClickListener2(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // vscoPhoto is replaced first, so the reset, preset refresh and filtering calls after it
        // all run on the undone photo.
        activity.vscoPhoto = activity.editHistory.undo();
        activity.resetProspectivePhoto();
        activity.deselectPresets();
        activity.refreshPresetStates();
        activity.filterImage();
        activity.updatePresetSelection();
        activity.updateUndoButton();
        activity.updateResetButton();
    }
}
