/*
 * On click, if the given activity is an ImageGridActivity, this asks CamLibrary for the displayed
 * photo ids and hands them to a PhotoIdsListener, which scrolls the grid; other activities ignore
 * the click.
 */
package com.galledor.cam.side_menus;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.library.CamLibrary;

final class GridPhotoIdsClickListener implements View.OnClickListener {

    final VscoSidePanelActivity activity;
    final Activity currentActivity;

    GridPhotoIdsClickListener(VscoSidePanelActivity act, Activity currentAct) {
        super();
        activity = act;
        currentActivity = currentAct;
    }

    @Override
    public final void onClick(View v) {
        if (currentActivity instanceof ImageGridActivity) {
            CamLibrary.getDisplayedPhotoIds(currentActivity, new PhotoIdsListener(this));
        }
    }

}
