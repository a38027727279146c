/*
 * Starts the picker that matches the selected tab. The grid tab opens GridPickerActivity with the
 * grid upload action under request code 3. The collection tab opens BinPickerActivity under
 * request code 5, and the journal tab does nothing. Both pickers use a top-side transition, and
 * their results come back through GridHomeActivity.onActivityResult.
 */
package com.galledor.cam.grid.home;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.grid.picker.GridPickerActivity;
import com.galledor.cam.grid.picker.librarybin.BinPickerActivity;
import com.galledor.cam.utility.VscoOnTouchListener;
import com.galledor.cam.utility.Utility;

final class ImportClickListener extends VscoOnTouchListener {
    final GridHomeActivity activity;

    ImportClickListener(GridHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The superclass onClick runs first, before the tab checks.
        super.onClick(v);

        if (activity.tabController.isGridTabSelected()) {
            Intent intent = new Intent(activity, GridPickerActivity.class);
            intent.setAction("com.galledor.cam.grid.open_grid_upload");
            activity.startActivityForResult(intent, 3);
            Utility.setTransition(activity, Utility.Side.Top, false);
        } else if (activity.tabController.isCollectionTabSelected()) {
            Intent collectionPickerIntent = new Intent(activity, BinPickerActivity.class);
            activity.startActivityForResult(collectionPickerIntent, 5);
            Utility.setTransition(activity, Utility.Side.Top, false);
        }
    }
}
