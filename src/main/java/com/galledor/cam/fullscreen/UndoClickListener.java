/*
 * Tap handler on the older edit screen that steps back one entry in the edit history. It makes
 * that entry the photo, resets the prospective photo, rebuilds the preset state, re-filters the
 * image and refreshes the undo and reset buttons.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// UndoClickListener
//--------------------------------------------------------------------------------------------------

final class UndoClickListener implements View.OnClickListener
{
    final EditImageActivity activity;

    UndoClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The photo is replaced first, so every later step works from the undone state.
        activity.vscoPhoto = activity.editHistory.undo();
        activity.resetProspectivePhoto();
        // The preset selection is cleared and the presets refreshed before filtering, and the
        // selection is restored after it.
        activity.clearPresetSelection();
        activity.refreshPresetStates();
        activity.filterImage();
        activity.updatePresetSelection();
        // The buttons are refreshed last, so they reflect the history after the undo.
        activity.updateUndoButton();
        activity.updateResetButton();
    }
}
