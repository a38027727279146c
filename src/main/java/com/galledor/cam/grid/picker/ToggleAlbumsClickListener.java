/*
 * Click listener that calls toggleAlbums with a null album, whereas album selection passes the
 * chosen album to the same method.
 */
package com.galledor.cam.grid.picker;

import android.view.View;

final class ToggleAlbumsClickListener implements View.OnClickListener {
    final GridPickerView view;
    final GridPickerController controller;

    ToggleAlbumsClickListener(GridPickerView view, GridPickerController controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override public void onClick(View v) {
        controller.toggleAlbums(null);
    }
}
