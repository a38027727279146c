/*
 * Dialog callback for a delete confirmation: accepting asks the controller to delete the image
 * identified by the stored message, using the stored activity, and cancelling does nothing.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.app.Activity;

import com.galledor.cam.utility.Utility.DialogWindowInterface;

final class DeleteConfirmListener implements DialogWindowInterface {
    final PersonalGridController controller;
    final String                message;
    final Activity              activity;

    DeleteConfirmListener(PersonalGridController controller,
                          String message,
                          Activity activity)
    {
        this.controller = controller;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void onAccept()
    {
        // The stored message is handed to deleteImage unchanged.
        controller.deleteImage(message, activity);
    }
    /**
     * Declining leaves the image and grid untouched, so no controller call is made.
     */
    @Override
    public final void onCancel() { }
}
