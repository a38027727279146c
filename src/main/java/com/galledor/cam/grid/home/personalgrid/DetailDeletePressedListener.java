/*
 * Bridges the detail view's delete button to the controller: the pressed image's id is passed on
 * to show a delete confirmation in the held activity.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.support.v4.app.FragmentActivity;

import com.galledor.cam.grid.PersonalDetailImageInfoController.OnDeletePressedListener;
import com.galledor.cam.utility.ImageMeta;

final class DetailDeletePressedListener implements OnDeletePressedListener {
    final PersonalGridController    controller;
    final FragmentActivity          activity;

    DetailDeletePressedListener(PersonalGridController controller,
                                FragmentActivity activity)
    {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onDeletePressed(ImageMeta imageMeta)
    {
        // Only the id is taken from the ImageMeta; it later comes back as the message of
        // DeleteConfirmListener.
        controller.showDeleteConfirmation(imageMeta.getImageId(), activity);
    }
}
