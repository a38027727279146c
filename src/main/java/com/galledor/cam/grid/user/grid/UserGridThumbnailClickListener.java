/*
 * Opens the grid's detail view at the captured position when a thumbnail is tapped, calling
 * showDetailView with the clicked view just as the item click listener does.
 */
package com.galledor.cam.grid.user.grid;

import android.view.View;

final class UserGridThumbnailClickListener implements View.OnClickListener {
    final UserGridController controller;
    final int position;
    
    UserGridThumbnailClickListener(UserGridController controller, int position) {
        this.controller = controller;
        this.position = position;
    }
    public final void onClick(View view) {
        controller.showDetailView(view, position);
    }
}
