/*
 * Responds to the save dialog's two buttons on the newer edit screen. Accept saves, or shows an
 * error if filtering is still running. Cancel passes to cancelOptionClicked.
 */
package com.galledor.cam.fullscreen;

import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility.DialogWindowInterface;

import com.galledor.cam.R;

//--------------------------------------------------------------------------------------------------
// SaveDialogListener
//--------------------------------------------------------------------------------------------------

final class SaveDialogListener implements DialogWindowInterface
{
    /**
     * The edit screen that saves, cancels or shows the error.
     */
    final EditImageActivityNew activity;

    SaveDialogListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAccept()
    {
        // An accept during filtering shows the unable-to-save message and clears the flag, but
        // does not save. The user has to accept again to save.
        if (activity.filtering)
        {
            Utility.showErrorMessage(activity.getResources().getString(R.string.edit_error_unable_to_save), activity);
            activity.filtering = false;
        }
        else
        {
            activity.saveOptionClicked();
        }
    }

    @Override
    public final void onCancel()
    {
        // Cancelling the dialog has the same effect as the edit screen's cancel option.
        activity.cancelOptionClicked();
    }
}
