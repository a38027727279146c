/*
 * Receives the outcome of an image delete request: on success it hides the detail view and has the
 * controller reset and re-pull the grid, on error it shows the message.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.app.Activity;

import com.galledor.cam.utility.DeleteImageNetworkController.DeleteImageInterface;
import com.galledor.cam.utility.Utility;

final class DeleteImageListener implements DeleteImageInterface {
    final PersonalGridController controller;
    final Activity activity;

    DeleteImageListener(PersonalGridController controller,
                        Activity activity)
    {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        // The detail view is hidden before the grid is rebuilt, so the deleted image is no longer
        // on screen while the list reloads.
        controller.detailController.hideDetailView(false);
        controller.resetAndPullGridImages(activity);
    }
    @Override
    public final void onError(String message)
    {
        Utility.showErrorMessage(message, activity);
    }
}
