/*
 * Adapter click callback for grid items; each click passes the tapped image's metadata and the
 * clicked item view straight to the controller's onItemClick, which decides what opening it means.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.view.View;

import com.galledor.cam.grid.CustomViewWithClickArrayAdapter.OnClickListener;
import com.galledor.cam.utility.ImageMeta;

final class GridItemClickListener implements OnClickListener {
    final PersonalGridView view;
    final PersonalGridController controller;

    GridItemClickListener(PersonalGridView view, PersonalGridController controller)
    {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onClick(ImageMeta imageMeta, View clickedItem)
    {
        controller.onItemClick(imageMeta, clickedItem);
    }
}
